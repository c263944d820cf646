// Stand-in for the game's score server, which no registry serves. Start it before the game:
//   java stubs/ScoreServer.java PORT
// It listens on 127.0.0.1 and keeps, in memory, the name and score that each SubmitScore.asp
// request brings; ShowScore.asp answers the best "top" of them, highest first, as
// name~~score~~name~~score, the layout that the game's formatScore reads.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {
	static final List<String[]> scores = new ArrayList<>();

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/wapsite/SubmitScore.asp", ex -> {
			Map<String, String> q = query(ex);
			synchronized (scores) {
				scores.add(new String[] {q.get("name"), q.get("score")});
			}
			answer(ex, "OK");
		});
		server.createContext("/wapsite/ShowScore.asp", ex -> {
			int top = Integer.parseInt(query(ex).get("top"));
			StringBuilder body = new StringBuilder();
			synchronized (scores) {
				scores.sort((x, y) -> Integer.parseInt(y[1]) - Integer.parseInt(x[1]));
				for (int i = 0; i < scores.size() && i < top; i++) {
					body.append(i > 0 ? "~~" : "").append(scores.get(i)[0]).append("~~").append(scores.get(i)[1]);
				}
			}
			answer(ex, body.toString());
		});
		server.start();
	}

	static Map<String, String> query(HttpExchange ex) {
		Map<String, String> q = new HashMap<>();
		for (String pair : ex.getRequestURI().getQuery().split("&")) {
			int eq = pair.indexOf('=');
			q.put(pair.substring(0, eq), pair.substring(eq + 1));
		}
		return q;
	}

	static void answer(HttpExchange ex, String body) throws IOException {
		byte[] b = body.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(200, b.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(b);
		}
	}
}
