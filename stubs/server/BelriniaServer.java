// Stand-in for the app's server (AppData.BelriNia_Url), which cannot be reached from here.
// It answers Register's form posts (action, email, password) from a users file, one email and
// password a line, with a JSON array whose first object holds message_code:
// login: "1" when the email and password match a line, else "0";
// forgot: "1" when the email is in the file, else "2".
// Run: java stubs/server/BelriniaServer.java PORT [USERS_FILE]; it listens on loopback only.

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class BelriniaServer {

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		Path users = Path.of(args.length > 1 ? args[1] : "stubs/server/users.txt");
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			Map<String, String> form = new HashMap<>();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : body.split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv.length == 2) {
					form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
							URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
				}
			}
			String code = answer(form, users);
			System.out.println(form.get("action") + " " + form.get("email") + " -> " + code);
			byte[] reply = ("[{\"message_code\":\"" + code + "\"}]").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
		System.out.println("listening on http://127.0.0.1:" + port + "/");
	}

	private static String answer(Map<String, String> form, Path users) throws IOException {
		String action = form.getOrDefault("action", "");
		boolean known = false;
		for (String line : Files.readAllLines(users)) {
			String[] user = line.trim().split("\\s+");
			if (user.length == 2 && user[0].equals(form.get("email"))) {
				known |= action.equals("forgot") || user[1].equals(form.get("password"));
			}
		}
		if (action.equals("forgot")) {
			return known ? "1" : "2";
		}
		return known && action.equals("login") ? "1" : "0";
	}
}
