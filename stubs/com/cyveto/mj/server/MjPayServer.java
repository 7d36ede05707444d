/*
 * Runs an HTTP server on the loopback address that reads each request body as a URL-encoded form
 * and answers by path with a JSON object holding a code, or 404 for an unknown path and 500 on a
 * JSON error. The next /pay/mobi request naming a /pay/token token removes that token, and pays
 * only if it was issued to the same userId. Both pay paths deduct from the shared balances map.
 */
package com.cyveto.mj.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the pay platform's server (a billing service, not rebuilt here): a small HTTP
 * server on 127.0.0.1 that answers MjHttp's five requests with JSON. It answers unpaid: every
 * user's balance is 0, so payments fail with 12002. Only test code gives a user a balance.
 */
public class MjPayServer {
	/** userId to balance; nothing here writes a balance but a payment. */
	final Map<String, Integer> balances = new ConcurrentHashMap<>();
	/** issued pay token to its userId */
	private final Map<String, String> tokens = new ConcurrentHashMap<>();
	private final HttpServer server;

	private MjPayServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts the server on 127.0.0.1 at the port of MjHttp's MJ_PAY_SERVER address. */
	public static MjPayServer start(int port) throws IOException {
		return new MjPayServer(port);
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			JSONObject answer = answer(exchange.getRequestURI().getPath(), readForm(exchange.getRequestBody()));
			if (answer == null) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
		} catch (JSONException e) {
			exchange.sendResponseHeaders(500, -1);
		} finally {
			exchange.close();
		}
	}

	private JSONObject answer(String path, Map<String, String> form) throws JSONException {
		String userId = form.getOrDefault("userId", "");
		switch (path) {
			case "/merchant/verify":
				return code(hasMerchant(form) ? "11000" : "11002");
			case "/pay/token":
				if (!hasMerchant(form) || userId.isEmpty()) {
					return code("14001");
				}
				String token = UUID.randomUUID().toString();
				tokens.put(token, userId);
				return code("14000").put("token", token);
			case "/pay/mobi":
				if (!userId.equals(tokens.remove(form.getOrDefault("payToken", "")))) {
					return code("12001");
				}
				return pay(userId, form.get("modou"));
			case "/pay/modou":
				return pay(userId, form.get("modou"));
			case "/user/balance":
				if (userId.isEmpty()) {
					return code("13001");
				}
				return code("13000").put("userId", userId).put("balance", balances.getOrDefault(userId, 0));
			default:
				return null;
		}
	}

	private JSONObject pay(String userId, String modou) throws JSONException {
		int amount;
		try {
			amount = Integer.parseInt(modou);
		} catch (NumberFormatException e) {
			amount = 0;
		}
		if (amount <= 0) {
			return code("12001");
		}
		int balance = balances.getOrDefault(userId, 0);
		if (balance < amount) {
			return code("12002").put("userId", userId).put("balance", balance).put("modou", amount);
		}
		balances.put(userId, balance - amount);
		return code("12000").put("userId", userId).put("balance", balance - amount);
	}

	private static boolean hasMerchant(Map<String, String> form) {
		return !form.getOrDefault("merchantId", "").isEmpty()
				&& !form.getOrDefault("appId", "").isEmpty()
				&& !form.getOrDefault("appKey", "").isEmpty();
	}

	private static JSONObject code(String code) throws JSONException {
		return new JSONObject().put("code", code);
	}

	private static Map<String, String> readForm(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		in.transferTo(bytes);
		Map<String, String> form = new HashMap<>();
		for (String pair : bytes.toString(StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}
}
