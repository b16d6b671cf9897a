// Stands in for the bank's MBS transaction server, for NJH001 (common page configuration) only:
// a POST form with TXCODE=NJH001 and TIMESTAMP is answered with {"PAGE_ARRAY": [...]}, the rows of
// its data file (a JSON array of page configs) whose UPD_TIMESTAMP is later than TIMESTAMP.
package mbsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class MbsServer {
    private final HttpServer server;
    private final File dataFile;
    private final AtomicInteger requestCount = new AtomicInteger();

    public MbsServer(InetSocketAddress address, File dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(address, 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address a client posts to. */
    public String getUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    /** NJH001 requests answered so far. */
    public int getRequestCount() {
        return requestCount.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        if (!"POST".equals(exchange.getRequestMethod()) || !"NJH001".equals(form.get("TXCODE"))) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        requestCount.incrementAndGet();
        String since = form.getOrDefault("TIMESTAMP", "");
        JsonArray rows = new JsonArray();
        String data = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        for (JsonElement row : JsonParser.parseString(data).getAsJsonArray()) {
            // Timestamps are 14-digit yyyyMMddHHmmss, so text order is time order.
            if (row.getAsJsonObject().get("UPD_TIMESTAMP").getAsString().compareTo(since) > 0) {
                rows.add(row);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("PAGE_ARRAY", rows);
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
