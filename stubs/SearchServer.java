// Stand-in for the web search engine that the program queries (http://www.bing.com/search?q=...).
// Start it from the project's root: java stubs/SearchServer.java [port], on 127.0.0.1:8089 by default.
// The program reaches it as its HTTP proxy; it answers /search with every page in stubs/pages/
// that contains each word of the query, case-insensitively.
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

public class SearchServer {

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/search", exchange -> {
			String query = "";
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				if (pair.startsWith("q=")) {
					query = URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8);
				}
			}
			List<String> wanted = words(query);
			StringBuilder found = new StringBuilder();
			File[] pages = new File("stubs", "pages").listFiles();
			Arrays.sort(pages);
			for (File page : pages) {
				String text = Files.readString(page.toPath());
				if (words(text).containsAll(wanted)) {
					found.append("<p>").append(escape(text)).append("</p>");
				}
			}
			if (found.length() == 0) {
				found.append("<p>Nothing was found for ").append(escape(query)).append(".</p>");
			}
			byte[] body = ("<html><head><title>" + escape(query) + "</title></head><body>" + found + "</body></html>")
					.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.out.println("Search stand-in on 127.0.0.1:" + port);
	}

	private static List<String> words(String text) {
		return Arrays.stream(text.toLowerCase().split("[^\\p{L}\\p{N}]+")).filter(w -> !w.isEmpty()).toList();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;");
	}
}
