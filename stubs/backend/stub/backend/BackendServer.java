/*
 * Stand-in for the game's backend, not the real server: a small HTTP server on 127.0.0.1 that speaks the
 * app's wire format (the request and the reply are gzip of JSON, the reply {"code","msg","data"}, sent
 * without a Content-Encoding header) and answers from the in-memory state of Backend. It also serves
 * WechatOAuth, the stand-in for WeChat's token server.
 * Start it on its own with: mvn -q test-compile exec:java -Dexec.classpathScope=test
 *   -Dexec.mainClass=stub.backend.BackendServer -Dport=8765
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class BackendServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Backend backend = new Backend();
    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend.origin = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/api", this::answer);
        server.createContext("/download/", this::download);
        server.createContext("/sns/oauth2/access_token", new WechatOAuth());
        server.setExecutor(pool);
        server.start();
    }

    /** Starts on the port (0 picks a free one). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    public void stop() {
        server.stop(0);
        pool.shutdown();
    }

    private void answer(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        try (InputStream in = new GZIPInputStream(exchange.getRequestBody())) {
            JsonObject request = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            String service = request.get("service").getAsString();
            JsonElement data = request.get("data");
            JsonElement ext = request.get("extInfo");
            JsonElement token = ext != null && ext.isJsonObject() ? ext.getAsJsonObject().get("token") : null;
            JsonElement client = request.get("client");
            Object result = backend.call(service, data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject(),
                    token == null || token.isJsonNull() ? null : token.getAsString(),
                    client != null && client.isJsonObject() ? client.getAsJsonObject() : new JsonObject());
            reply.addProperty("code", 0);
            reply.addProperty("msg", "ok");
            reply.add("data", GSON.toJsonTree(result));
        } catch (Backend.Refused e) {
            reply.addProperty("code", e.code);
            reply.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            reply.addProperty("code", 1);
            reply.addProperty("msg", "请求有误: " + e);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (OutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
        send(exchange, bytes.toByteArray());
    }

    /** Serves the update package named in the data file, made from the version it carries. */
    private void download(HttpExchange exchange) throws IOException {
        send(exchange, ("apk " + backend.update.get("vesion_name").getAsString()).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(Integer.getInteger("port", 8765));
        System.out.println("backend stand-in at " + server.url());
    }
}
