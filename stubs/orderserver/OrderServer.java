/*
 * Stand-in for the game's order server that Bridge.pay posts to (the game's server is from
 * outside, not rebuilt here): a small HTTP server on localhost, on the port it is given. For
 * each order form with a product id and a positive amount it answers a new order id and keeps
 * the form under it; any other form gets a non-zero code.
 */
package orderserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class OrderServer {
    public final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();
    private final AtomicLong lastOrder = new AtomicLong(System.currentTimeMillis());
    private final HttpServer server;

    public OrderServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/pay", this::order);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void order(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] keyValue = pair.split("=", 2);
            form.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        String answer;
        if (form.getOrDefault("pid", "").isEmpty() || !(amount(form.get("amount")) > 0)) {
            answer = "{\"code\":1,\"msg\":\"pid and a positive amount are needed\"}";
        } else {
            String order = "order" + lastOrder.incrementAndGet();
            orders.put(order, form);
            answer = "{\"code\":0,\"data\":{\"order\":\"" + order + "\",\"other\":{}}}";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static double amount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
