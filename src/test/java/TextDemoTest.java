/*
 * Drives TextDemo as if text were typed and Enter pressed, with a fresh DotsPanel in the static
 * field d. When the loopback proxy answers, the query reaches it and the page's title and body
 * text become the panel's line. When no proxy is listening, the typed words become the line. The
 * tests share the JVM-wide proxy properties and the static field asked.
 */
import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class TextDemoTest {

	static final String PAGE = "<html><head><title>Found</title></head><body><p>moving words</p></body></html>";
	/**
	 * Volatile because the server thread writes it and the test thread reads it.
	 */
	static volatile String asked;

	/** Starts a loopback HTTP proxy that answers every request with PAGE and keeps its query in asked. */
	static HttpServer proxy() throws IOException {
		// Port 0 lets the system choose a free port, bound to loopback only.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			asked = exchange.getRequestURI().getRawQuery();
			byte[] body = PAGE.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// These JVM-wide properties stay set after the server stops, which the failing-search test
		// relies on.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}

	private TextDemo typeAndEnter(String text) {
		// A new panel for each test keeps an earlier line from satisfying a later assertion.
		TextDemo.d = new DotsPanel();
		TextDemo demo = new TextDemo();
		demo.textField.setText(text);
		demo.actionPerformed(null);
		return demo;
	}

	@Test
	public void typedWordsAreSearchedAndThePageTextGoesToTheDots() throws IOException {
		HttpServer server = proxy();
		try {
			TextDemo demo = typeAndEnter("green dots");
			assertEquals("Found moving words", TextDemo.d.line);
			// The space between the typed words reaches the proxy encoded as a plus sign.
			assertEquals("q=green+dots&pc=MOZI&form=MOZSBR", asked);
			assertEquals("green dots\n", demo.textArea.getText());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void whenTheSearchFailsTheTypedWordsGoToTheDots() throws IOException {
		// Starting and immediately stopping the proxy leaves the properties pointing at a port
		// with nothing listening.
		proxy().stop(0);
		typeAndEnter("green dots");
		assertEquals("green dots", TextDemo.d.line);
	}
}
