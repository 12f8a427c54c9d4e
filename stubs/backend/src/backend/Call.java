// Stand-in for the app's servers (not the real backend): one request as the app sent it, kept so that a test can read it.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Call {
    public final String method;
    public final String path;
    public final String query;
    public final String body;
    /** The address the request came from. */
    public final String remote;
    /** Header names in lower case. */
    public final Map<String, String> headers = new LinkedHashMap<>();
    /** Query parameters and form fields. */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** The device payload of a playlist or channel request, as the stand-in read it (null if none). */
    public volatile Map<String, Object> payload;

    Call(HttpExchange exchange) throws Exception {
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        query = exchange.getRequestURI().getRawQuery();
        body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        remote = exchange.getRemoteAddress().getAddress().getHostAddress();
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        parse(query);
        if (header("content-type").startsWith("application/x-www-form-urlencoded")) {
            parse(body);
        }
    }

    private void parse(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public String header(String name) {
        return headers.getOrDefault(name.toLowerCase(), "");
    }

    public String param(String name, String fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    long number(String name, long fallback) {
        try {
            return Long.parseLong(param(name, String.valueOf(fallback)).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    boolean english() {
        return param("lang", "ru").startsWith("en");
    }

    /** The device: from the device payload if one was read, else from the X-LHD-Agent header's device_id. */
    public String deviceId() {
        Map<String, Object> p = payload;
        if (p != null && p.get("device_id") != null) {
            return String.valueOf(p.get("device_id"));
        }
        try {
            Map<?, ?> agent = BackendServer.GSON.fromJson(header("X-LHD-Agent"), Map.class);
            if (agent != null && agent.get("device_id") != null) {
                return String.valueOf(agent.get("device_id"));
            }
        } catch (RuntimeException ignored) {
            // not JSON
        }
        return "";
    }

    @Override
    public String toString() {
        return method + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
    }
}
