/*
 * Animates 120 green dots that bounce inside a box, each labelled with a word from a text line,
 * and lets a mouse drag pin dots and swap that line for a fetched search page's text. The
 * constructor seeds random positions and speeds. Each paintComponent call draws every dot with its
 * word, steps it, and flips its velocity at the 20–380 bounds. The drag listener writes moving,
 * value and line, which the next paint reads.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.swing.JPanel;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class DotsPanel extends JPanel
{
	private final int SIZE = 6;

	private ArrayList<Point> pointList;
	String line = "";
	void setLine(String s)
	{
		line = s;
	}
	int x = 14;
	int y = 14;
	// dx = vector of particles
	int[] dx = new int[120];
	int[] dy = new int[120];
	int[] xx = new int[120];
	int[] yy = new int[120];

	public DotsPanel()
	{
		for (int i = 0; i < 120; i++)
		{
			// Speeds are 0–3 per axis; a 0 leaves the dot still on that axis forever.
			dx[i] = (int) (Math.random() * 4);
			dy[i] = (int) (Math.random() * 4);
			xx[i] = (int) (Math.random() * 380) + 10;
			yy[i] = (int) (Math.random() * 380) + 10;
			moving[i] = 1;
		}

		pointList = new ArrayList<Point>();

		addMouseMotionListener(new DotsListener());

		setBackground(Color.black);
		setPreferredSize(new Dimension(500, 500));

	}

	public void run()
	{
		while (true)
		{
			System.out.println("hello");

			repaint();
			try
			{
				Thread.sleep(10);
			}
			catch (InterruptedException ex)
			{
				Thread.currentThread().interrupt();
			}
		}
	}

	String[] words = null;

	public void paintComponent(Graphics page)
	{
		super.paintComponent(page);
		page.setColor(Color.green);

		int i = 0;
		// Re-split on every paint, so a new line shows at once; an empty line yields one empty
		// word, keeping the modulo safe. With "a b", dot 3 shows words[3 % 2] = "b".
		words = line.split("\\s+");

		page.drawString(value, 100, 400);
		for (i = 0; i < 120; i++)
		{
			page.fillOval(xx[i], yy[i], 12, 12);
			page.drawString(words[i % words.length], xx[i], yy[i]);
			// moving 0 freezes the step without losing dx/dy.
			xx[i] = xx[i] + moving[i] * dx[i];
			yy[i] = yy[i] + moving[i] * dy[i];
			// Only the sign flips: x = 382 with dx = 3 becomes dx = -3 and returns next frame.
			if (xx[i] > 380)
			{
				dx[i] = -dx[i];
			}
			if (yy[i] > 380)
			{
				dy[i] = -dy[i];
			}
			if (xx[i] < 20)
			{
				dx[i] = -dx[i];
			}
			if (yy[i] < 20)
			{
				dy[i] = -dy[i];
			}

		}

		repaint();
	}

	// 0 stops a dot, 1 lets it move
	int[] moving = new int[120];
	String value = "";

	private class DotsListener implements MouseMotionListener
	{
		/**
		 * While dragging, stop every dot whose position is within 8 pixels of the
		 * pointer in both x and y, show its word and search for that word; the
		 * page text becomes the new word list. All other dots keep moving.
		 */
		public void mouseDragged(MouseEvent e)
		{

			Graphics g = getGraphics();
			g.setColor(Color.RED);
			g.fillOval(e.getX(), e.getY(), 20, 20);

			for (int i = 0; i < 120; i++)
			{

				// Compares the oval's top-left corner, not its centre, to the pointer.
				if (Math.abs(xx[i] - e.getX()) < 8 && Math.abs(yy[i] - e.getY()) < 8)
				{
					moving[i] = 0;
					// Needs words from at least one paint, else it is null.
					value = words[i % words.length];

					String url = "http://www.bing.com/search?q=" + URLEncoder.encode(words[i % words.length], StandardCharsets.UTF_8) + "&pc=MOZI&form=MOZSBR";
					Document doc = null;
					try
					{
						doc = Jsoup.connect(url).get();
						line = doc.text();
					}
					catch (Exception e1)
					{
					}
				}
				else
				{
					moving[i] = 1;
				}
			}
		}

		public void mouseMoved(MouseEvent e)
		{
		}
	}
}
