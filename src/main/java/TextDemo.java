import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Left-hand input panel. Each query is searched, and the page text becomes the word list of the
 * shared DotsPanel.
 */
public class TextDemo extends JPanel
		implements ActionListener {

	int x = 14;
	int y = 14;
	int[] dx = new int[120];
	int[] dy = new int[120];
	int[] xx = new int[120];
	int[] yy = new int[120];

	private final int SIZE = 6;
	protected JTextField textField;
	protected JTextArea textArea;
	private final static String newline = "\n";

	public TextDemo() {
		super(new GridBagLayout());

		for (int i = 0; i < 120; i++) {
			dx[i] = (int) (Math.random() * 4);
			dy[i] = (int) (Math.random() * 4);
			xx[i] = (int) (Math.random() * 380) + 10;
			yy[i] = (int) (Math.random() * 380) + 10;
		}

		setBackground(Color.black);
		setPreferredSize(new Dimension(500, 500));

		textField = new JTextField(20);
		textField.addActionListener(this);

		textArea = new JTextArea(5, 20);
		textArea.setEditable(false);
		JScrollPane scrollPane = new JScrollPane(textArea);

		// Add Components to this panel.
		GridBagConstraints c = new GridBagConstraints();
		// REMAINDER puts each component on its own row.
		c.gridwidth = GridBagConstraints.REMAINDER;

		c.fill = GridBagConstraints.HORIZONTAL;
		add(textField, c);

		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1.0;
		c.weighty = 1.0;
		add(scrollPane, c);
	}

	static public String line = "";

	public void actionPerformed(ActionEvent evt) {
		String text = textField.getText();
		// If the search fails, line keeps the typed text, so the dots then show the query's own
		// words.
		line = text;
		String url = "http://www.bing.com/search?q=" + URLEncoder.encode(text, StandardCharsets.UTF_8) + "&pc=MOZI&form=MOZSBR";
		Document doc = null;
		try {
			doc = Jsoup.connect(url).get();
			line = doc.text();

		} catch (Exception e) {

		}
		// d is set in createAndShowGUI before the frame is shown, so it is non-null once the field
		// can fire.
		d.setLine(line);
		System.out.println(line);
		textArea.append(text + newline);
		textField.selectAll();

		// Make sure the new text is visible, even if there
		// was a selection in the text area.
		textArea.setCaretPosition(textArea.getDocument().getLength());
	}

	public void paintComponent(Graphics page) {
		super.paintComponent(page);
		page.setColor(Color.green);

		int i = 0;

		// Unlike DotsPanel, every dot here always moves, since there is no moving array.
		for (i = 0; i < 120; i++) {
			page.fillOval(xx[i], yy[i], 12, 12);
			xx[i] = xx[i] + dx[i];
			yy[i] = yy[i] + dy[i];
			if (xx[i] > 380) {
				dx[i] = -dx[i];
			}
			if (yy[i] > 380) {
				dy[i] = -dy[i];
			}
			if (xx[i] < 20) {
				dx[i] = -dx[i];
			}
			if (yy[i] < 20) {
				dy[i] = -dy[i];
			}
		}

		// Asks for the next frame, so the animation keeps running.
		repaint();
	}

	private class DotsListener implements MouseListener {

		public void mousePressed(MouseEvent event) {
		}

		public void mouseClicked(MouseEvent event) {
			// implementation not needed
		}

		public void mouseReleased(MouseEvent event) {
			// implementation not needed
		}

		public void mouseEntered(MouseEvent event) {
			// implementation not needed
		}

		public void mouseExited(MouseEvent event) {
			// implementation not needed
		}
	}

	/**
	 * Shared with actionPerformed, which forwards each new word list to it.
	 */
	static DotsPanel d = null;

	/**
	 * Create the GUI and show it. For thread safety,
	 * this method should be invoked from the
	 * event-dispatching thread.
	 */
	private static void createAndShowGUI() {
		// Create and set up the window.
		JFrame frame = new JFrame("TextDemo");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// Add content to the window.
		frame.add(new TextDemo(), BorderLayout.WEST);
		d = new DotsPanel();
		d.setLine(line);

		frame.add(d, BorderLayout.EAST);

		// Display the window.
		frame.pack();
		frame.setVisible(true);
	}

	public static void main(String[] args) {
		// Schedule a job for the event-dispatching thread:
		// creating and showing this application's GUI.
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				createAndShowGUI();
			}
		});
	}
}
