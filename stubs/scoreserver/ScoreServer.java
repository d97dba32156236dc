/*
 * Stand-in for the game's score server, which can't be had: an HTTP server on this machine's
 * loopback that keeps players in memory by imei. It decrypts each query with ParamCipher, tells
 * the four requests apart by their fields and answers the JSON that the app reads.
 */
package scoreserver;

import com.allen.security.cipher.ParamCipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {

	private static final int OK = 100;
	private static final int BAD_QUERY = 101;
	private static final int NICK_TAKEN = 102;

	private static class Player {
		String nick = "";
		// Best score per mode, 1 classic, 2 time, 3 endless.
		final int[] best = new int[4];
	}

	private static final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private static HttpServer server;

	/** Starts on loopback; port 0 takes a free one. Returns the port. */
	public static synchronized int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", ScoreServer::handle);
		server.start();
		return server.getAddress().getPort();
	}

	/** Stops the server and forgets every player. */
	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
		players.clear();
	}

	public static void main(String[] args) throws IOException {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("score server stand-in on http://127.0.0.1:" + port + "/");
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String body;
		try {
			String query = exchange.getRequestURI().getRawQuery();
			String plain = ParamCipher.decrypt(URLDecoder.decode(query.substring(query.indexOf('=') + 1), "UTF-8"));
			Map<String, String> fields = new HashMap<String, String>();
			for (String pair : plain.split("&")) {
				int eq = pair.indexOf('=');
				fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
			body = answer(fields);
		} catch (Exception e) {
			body = "{\"reqStatus\":" + BAD_QUERY + "}";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static synchronized String answer(Map<String, String> fields) throws UnsupportedEncodingException {
		String imei = fields.get("imei");
		boolean isNew = !players.containsKey(imei);
		if (isNew) {
			players.put(imei, new Player());
		}
		Player player = players.get(imei);
		if (fields.containsKey("addId")) {
			return ok("{\"nick\":\"" + encode(player.nick) + "\",\"sutraScore\":" + player.best[1]
					+ ",\"timeScore\":" + player.best[2] + ",\"accroScore\":" + player.best[3] + "}");
		}
		if (fields.containsKey("nick")) {
			int mode = Integer.parseInt(fields.get("appMode"));
			String nick = fields.get("nick");
			if (!nick.isEmpty()) {
				for (Player other : players.values()) {
					if (other != player && nick.equals(other.nick)) {
						return "{\"reqStatus\":" + NICK_TAKEN + ",\"msg\":\"Nick Already Use\"}";
					}
				}
				player.nick = nick;
			}
			player.best[mode] = Math.max(player.best[mode], Integer.parseInt(fields.get("score")));
			return ok(line(player, mode));
		}
		if (fields.containsKey("appMode")) {
			int mode = Integer.parseInt(fields.get("appMode"));
			List<Player> ranked = new ArrayList<Player>();
			for (Player other : players.values()) {
				if (!other.nick.isEmpty()) {
					ranked.add(other);
				}
			}
			ranked.sort((a, b) -> b.best[mode] - a.best[mode]);
			StringBuilder list = new StringBuilder();
			for (int i = 0; i < ranked.size() && i < 10; i++) {
				list.append(i == 0 ? "" : ",").append(line(ranked.get(i), mode));
			}
			String own = line(player, mode);
			return ok(own.substring(0, own.length() - 1) + ",\"topTenList\":[" + list + "]}");
		}
		return ok("{\"isNew\":" + (isNew ? 1 : 0) + ",\"isPrefectNick\":" + (player.nick.isEmpty() ? 0 : 1)
				+ ",\"nick\":\"" + encode(player.nick) + "\"}");
	}

	/** The player's nick, place by that mode's best score among players with a nick, and score. */
	private static String line(Player player, int mode) throws UnsupportedEncodingException {
		int rank = 1;
		for (Player other : players.values()) {
			if (other != player && !other.nick.isEmpty() && other.best[mode] > player.best[mode]) {
				rank++;
			}
		}
		return "{\"rank\":" + rank + ",\"nick\":\"" + encode(player.nick) + "\",\"score\":" + player.best[mode] + "}";
	}

	private static String ok(String r) {
		return "{\"reqStatus\":" + OK + ",\"r\":" + r + "}";
	}

	private static String encode(String nick) throws UnsupportedEncodingException {
		return URLEncoder.encode(nick, "UTF-8");
	}
}
