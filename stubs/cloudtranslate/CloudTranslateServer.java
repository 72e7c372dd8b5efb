// Stand-in for the Cloud Translation v2 REST API (for tests and local runs): a loopback-only HTTP server.
// No served package translates, so the "translation" is computed from the input: "[" + target + "] "
// followed by the words of q (split on whitespace) in reverse order, e.g. q "good morning all",
// target "fr" -> "[fr] all morning good". The languages list comes from java.util.Locale.
package cloudtranslate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * POST {base} with JSON {q, target, format} answers {"data":{"translations":[{"translatedText":..}]}};
 * POST {base}/languages with JSON {target} answers {"data":{"languages":[{"language":code,"name":..}]}},
 * names in the target's language (English for "en" or no target). The query string (?key=...) is
 * ignored. Unparsable JSON, or a translate request without a string q and a non-empty target,
 * answers 400; other paths 404, other methods 405; error bodies are {"error":{"code","message"}}.
 */
public class CloudTranslateServer {
    public static final String PATH = "/language/translate/v2";

    private final HttpServer server;
    /** Count of requests received (any path, any outcome). */
    public volatile int requests;

    private CloudTranslateServer(HttpServer httpServer) {
        server = httpServer;
    }

    /** Starts a server on 127.0.0.1 on a free port. */
    public static CloudTranslateServer start() throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        CloudTranslateServer result = new CloudTranslateServer(httpServer);
        httpServer.createContext("/", result::handle);
        httpServer.start();
        return result;
    }

    /** "http://127.0.0.1:<port>/language/translate/v2". */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        synchronized (this) {
            requests++;
        }
        try {
            String path = exchange.getRequestURI().getPath();
            boolean languages = path.equals(PATH + "/languages");
            if (!languages && !path.equals(PATH)) {
                reply(exchange, 404, error(404, "Not found: " + path));
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply(exchange, 405, error(405, "Only POST is served"));
                return;
            }
            JSONObject request;
            try {
                request = new JSONObject(readBody(exchange.getRequestBody()));
            } catch (JSONException e) {
                reply(exchange, 400, error(400, "Invalid JSON payload"));
                return;
            }
            if (languages) {
                reply(exchange, 200, languages(request.optString("target", "en")));
                return;
            }
            Object q = request.opt("q");
            String target = request.optString("target", "");
            if (!(q instanceof String) || target.isEmpty()) {
                reply(exchange, 400, error(400, "Missing required field " + (q instanceof String ? "target" : "q")));
                return;
            }
            JSONObject translation = new JSONObject().put("translatedText", translate((String) q, target));
            JSONObject data = new JSONObject().put("translations", new JSONArray().put(translation));
            reply(exchange, 200, new JSONObject().put("data", data).toString());
        } catch (JSONException e) {
            reply(exchange, 500, "{\"error\":{\"code\":500,\"message\":\"internal error\"}}");
        } finally {
            exchange.close();
        }
    }

    /** The stand-in translation: "[" + target + "] " + the words of text in reverse order. */
    static String translate(String text, String target) {
        String[] words = text.trim().split("\\s+");
        StringBuilder out = new StringBuilder("[").append(target).append("]");
        for (int i = words.length - 1; i >= 0; i--) {
            if (!words[i].isEmpty()) {
                out.append(' ').append(words[i]);
            }
        }
        return out.toString();
    }

    /** Every ISO 639 code that has a display name, named in the target's language. */
    static String languages(String target) throws JSONException {
        Locale nameLocale = Locale.forLanguageTag(target.isEmpty() ? "en" : target);
        JSONArray list = new JSONArray();
        for (String code : Locale.getISOLanguages()) {
            String name = new Locale(code).getDisplayLanguage(nameLocale);
            if (name.isEmpty() || name.equals(code)) {
                continue;
            }
            list.put(new JSONObject().put("language", code).put("name", name));
        }
        return new JSONObject().put("data", new JSONObject().put("languages", list)).toString();
    }

    private static String error(int code, String message) throws JSONException {
        JSONObject error = new JSONObject().put("code", code).put("message", message);
        return new JSONObject().put("error", error).toString();
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
