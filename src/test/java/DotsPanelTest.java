/*
 * Tests DotsPanel through its package-visible arrays, using a shared 500x500 image as the drawing
 * surface. Dragging the mouse onto a dot stops only that dot, selects its word and searches for it
 * through TextDemoTest's loopback proxy, whose page text replaces the panel's line. Each paint
 * moves every dot by its velocity and reverses the velocity past the edge.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class DotsPanelTest
{
	private final BufferedImage image = new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB);

	@Test
	public void draggingOverADotStopsItShowsItsWordAndSearchesForIt() throws IOException
	{
		DotsPanel panel = new DotsPanel()
		{
			// An undisplayed Swing component returns null from getGraphics, so any drawing done
			// outside paint goes to the test image instead.
			public Graphics getGraphics()
			{
				return image.getGraphics();
			}
		};
		panel.setLine("one two three four five six seven eight");
		panel.paintComponent(image.getGraphics());
		// 119 is the last of the 120 dots, and the assertions expect it to carry the eighth word.
		int caught = 119;
		int x = panel.xx[caught];
		int y = panel.yy[caught];
		HttpServer server = TextDemoTest.proxy();
		try
		{
			panel.getMouseMotionListeners()[0].mouseDragged(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, 0, x, y, 1, false));
		}
		finally
		{
			// Stopping in finally frees the port even if the drag throws.
			server.stop(0);
		}
		assertEquals(0, panel.moving[caught]);
		assertEquals("eight", panel.value);
		assertEquals("q=eight&pc=MOZI&form=MOZSBR", TextDemoTest.asked);
		assertEquals("Found moving words", panel.line);
		for (int i = 0; i < 120; i++)
		{
			// Only dots more than 8 pixels from the drag point on an axis are checked, since
			// nearer ones might also be caught.
			if (Math.abs(panel.xx[i] - x) > 8 || Math.abs(panel.yy[i] - y) > 8)
			{
				assertEquals(1, panel.moving[i]);
			}
		}
	}

	@Test
	public void eachPaintMovesTheDotsAndTurnsThemBackPastTheEdge()
	{
		DotsPanel panel = new DotsPanel();
		// 379 + 3 = 382; the last assertion expects dx[0] to flip to -3 there.
		panel.xx[0] = 379;
		panel.dx[0] = 3;
		// Clones are taken first because paint updates these arrays in place.
		int[] xx = panel.xx.clone();
		int[] yy = panel.yy.clone();
		int[] dx = panel.dx.clone();
		int[] dy = panel.dy.clone();
		panel.paintComponent(image.getGraphics());
		for (int i = 0; i < 120; i++)
		{
			assertEquals(xx[i] + dx[i], panel.xx[i]);
			assertEquals(yy[i] + dy[i], panel.yy[i]);
		}
		assertEquals(-3, panel.dx[0]);
	}
}
