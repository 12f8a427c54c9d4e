// Stand-in for the app's servers (not the real backend): the payment server (PaymentApi) and the payment page the config names.
package backend;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers from the packs data and the per-device state. Paying on the page records nothing: a
 * device counts as paid only after a test's own call to BackendServer.setPaid.
 */
final class PaymentArea implements Area {
    /** List requests an e-mail may make in LIMIT_WINDOW_MS before the limit answer. */
    static final int LIMIT_ATTEMPTS = 3;
    static final long LIMIT_WINDOW_MS = 60_000L;
    static final String LIMIT_MESSAGE = "Достигнут лимит попыток";

    @Override
    public String[] paths() {
        return new String[] {"/api/v4/payment", "/api/v4/subscription", "/api/v4/sub-transfer",
                "/api/v4/restore-subscription", "/payment"};
    }

    @Override
    public Reply answer(Call call, BackendServer server) throws Exception {
        switch (call.path) {
            case "/api/v4/payment":
                return payment(call, server);
            case "/api/v4/subscription":
                return subscription(call, server);
            case "/api/v4/sub-transfer":
                return "list".equals(call.param("action", "")) ? deviceList(call, server) : transfer(call, server);
            case "/api/v4/restore-subscription":
                return restore(call, server);
            default:
                return page(call, server);
        }
    }

    /** A confirmation token for the pack (by identifier) and the e-mail, if both are valid. */
    private static Reply payment(Call call, BackendServer server) throws Exception {
        Map<String, Object> pack = pack(server, "identifier", call.param("identifier", ""));
        String email = call.param("email", "");
        if (pack == null) {
            return Reply.json(result(false, "Unknown pack " + call.param("identifier", "")));
        }
        if (email.isEmpty() ? !call.headers.containsKey("x-token") : !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.json(result(false, email.isEmpty() ? "Authorisation required" : "Invalid e-mail " + email));
        }
        String device = call.deviceId();
        String token = "ct-" + hex(device + "|" + pack.get("id") + "|" + email).substring(0, 24);
        server.state.order(token, device, (String) pack.get("id"), email, agentName(call));
        Map<String, Object> reply = result(true, null);
        reply.put("confirmation_token", token);
        return Reply.json(reply);
    }

    /** The device's subscriptions; a body with pack_id cancels that one until its end date. */
    private static Reply subscription(Call call, BackendServer server) throws Exception {
        String device = call.deviceId();
        String cancel = call.param("pack_id", "");
        if (!cancel.isEmpty()) {
            boolean done = server.state.isPaid(device, cancel) && server.state.setAutoPay(device, cancel, false);
            return Reply.json(result(done, done ? "Subscription cancelled" : "No active subscription " + cancel));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> pack : packs(server)) {
            String id = (String) pack.get("id");
            if (server.state.isPaid(device, id)) {
                long begin = server.state.paidAt(device, id) / 1000;
                Map<String, Object> purchase = new LinkedHashMap<>();
                purchase.put("pack_id", Long.parseLong(id));
                purchase.put("begin", begin);
                purchase.put("end", begin + 30L * 24 * 3600);
                purchase.put("autopay", server.state.autoPay(device, id));
                purchase.put("pack_identifier", pack.get("identifier"));
                purchase.put("name_ru", pack.get("name_ru"));
                list.add(purchase);
            }
        }
        Map<String, Object> reply = result(true, null);
        reply.put("data", list);
        return Reply.json(reply);
    }

    /** The devices holding a paid pack ordered with this e-mail, within the attempt limit. */
    private static Reply deviceList(Call call, BackendServer server) throws Exception {
        String email = call.param("email", "");
        long wait = server.state.attempt(email, LIMIT_ATTEMPTS, LIMIT_WINDOW_MS);
        Map<String, Object> reply = new LinkedHashMap<>();
        List<Map<String, Object>> devices = new ArrayList<>();
        if (wait > 0) {
            reply.put("message", LIMIT_MESSAGE + ", " + wait + " s");
            reply.put("limit", wait);
        } else {
            for (String packId : packIds(call)) {
                for (State.Order order : server.state.orders(email, packId)) {
                    if (server.state.isPaid(order.device, packId) && !order.device.equals(call.deviceId())) {
                        devices.add(Map.of("device_id", order.device, "pack_id", packId, "name", order.deviceName));
                    }
                }
            }
            reply.put("message", devices.isEmpty() ? "No subscription found for " + email : "");
        }
        reply.put("success", !devices.isEmpty());
        reply.put("errors", List.of());
        reply.put("data", devices);
        return Reply.json(reply);
    }

    /** Moves the paid packs of device_id, ordered with this e-mail, to the calling device. */
    private static Reply transfer(Call call, BackendServer server) throws Exception {
        String from = call.param("device_id", "");
        String email = call.param("email", "");
        List<String> moved = new ArrayList<>();
        for (String packId : packIds(call)) {
            boolean ordered = server.state.orders(email, packId).stream().anyMatch(o -> o.device.equals(from));
            if (ordered && server.state.move(from, call.deviceId(), packId)) {
                moved.add(packId);
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", !moved.isEmpty());
        reply.put("message", moved.isEmpty() ? "Nothing to transfer from " + from : "Subscription transferred");
        reply.put("errors", List.of());
        reply.put("data", moved);
        return Reply.json(reply);
    }

    /** Turns auto-renewal of a cancelled, still running subscription back on. */
    private static Reply restore(Call call, BackendServer server) {
        String device = call.deviceId();
        String packId = call.param("pack_id", "");
        boolean done = server.state.isPaid(device, packId) && server.state.setAutoPay(device, packId, true);
        return Reply.json(result(done, done ? "Subscription restored" : "No cancelled subscription " + packId));
    }

    /** The payment page: shows the order of the token; sending its form redirects to the app link (applink). */
    private static Reply page(Call call, BackendServer server) throws Exception {
        String token = call.param("token", "");
        String link = call.param("applink", "");
        State.Order order = server.state.order(token);
        if ("POST".equals(call.method)) {
            // The browser goes on to the app link, as a payment provider sends it back to the app.
            return order == null ? Reply.status(404) : Reply.text("text/html; charset=utf-8",
                    "<html><head><meta http-equiv=\"refresh\" content=\"0;url=" + escape(link) + "\"></head><body><a href=\""
                    + escape(link) + "\">Back to the app</a></body></html>");
        }
        String what = order == null ? "Unknown payment " + token
                : call.param("packname", order.packId) + " for " + order.email;
        String html = "<html><body><h1>Payment</h1><p id=\"order\">" + escape(what) + "</p>"
                + (order == null ? "" : "<form method=\"post\" action=\"/payment?token=" + enc(token) + "&amp;applink="
                + enc(link) + "\"><button id=\"pay\" type=\"submit\">Pay</button></form>") + "</body></html>";
        return Reply.text("text/html; charset=utf-8", html);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> packs(BackendServer server) throws Exception {
        return (List<Map<String, Object>>) server.data("packs.json");
    }

    private static Map<String, Object> pack(BackendServer server, String field, String value) throws Exception {
        for (Map<String, Object> pack : packs(server)) {
            if (value.equals(pack.get(field))) {
                return pack;
            }
        }
        return null;
    }

    /** pack_id as the app sends it: one id, or a list's text such as "[10, 11]". */
    private static List<String> packIds(Call call) {
        List<String> ids = new ArrayList<>();
        for (String part : call.param("pack_id", "").replaceAll("[\\[\\]]", "").split(",")) {
            if (!part.isBlank()) {
                ids.add(part.trim());
            }
        }
        return ids;
    }

    private static String agentName(Call call) {
        try {
            Map<?, ?> agent = BackendServer.GSON.fromJson(call.header("X-LHD-Agent"), Map.class);
            return agent != null && agent.get("name") != null ? String.valueOf(agent.get("name")) : "Device";
        } catch (RuntimeException e) {
            return "Device";
        }
    }

    private static Map<String, Object> result(boolean success, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", success);
        reply.put("message", message);
        return reply;
    }

    private static String hex(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%040x", new java.math.BigInteger(1, digest));
    }

    private static String enc(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
