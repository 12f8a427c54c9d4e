// Stand-in for the app's servers (not the real backend): device sign-in, the TV PIN code, user info and the device fingerprint.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class AccountArea implements Area {
    @Override
    public String[] paths() {
        return new String[] {"/api/v1/device/authorize", "/api/v1/device/pincode", "/api/v1/user/info", "/api/v1/fingerprint"};
    }

    @Override
    @SuppressWarnings("unchecked")
    public Reply answer(Call call, BackendServer server) throws Exception {
        String device = call.deviceId();
        switch (call.path) {
            case "/api/v1/device/authorize":
                if (device.isEmpty()) {
                    return error(401, "unknown device");
                }
                return Reply.json(Map.of("profileId", profileId(device), "email", device + "@device.local",
                        "token", UUID.nameUUIDFromBytes(("token:" + device).getBytes(StandardCharsets.UTF_8)).toString()));
            case "/api/v1/device/pincode":
                // A code is six digits; anything else is refused.
                String pin = call.param("pincode", "");
                return pin.matches("\\d{6}") ? Reply.json(Map.of("pincode", pin, "accepted", true)) : error(400, "wrong pin code");
            case "/api/v1/user/info":
                if (device.isEmpty()) {
                    return error(401, "unknown device");
                }
                List<String> packs = new ArrayList<>();
                for (Map<String, Object> pack : (List<Map<String, Object>>) server.data("packs.json")) {
                    if (server.state.isPaid(device, (String) pack.get("id"))) {
                        packs.add((String) pack.get("id"));
                    }
                }
                return Reply.json(Map.of("profileId", profileId(device), "email", device + "@device.local", "subscriptions", packs));
            default:
                // The fingerprint: the same body always gets the same guid.
                if (call.body.isEmpty()) {
                    return error(400, "empty fingerprint");
                }
                return Reply.json(Map.of("guid", UUID.nameUUIDFromBytes(call.body.getBytes(StandardCharsets.UTF_8)).toString()));
        }
    }

    private static long profileId(String device) {
        return device.hashCode() & 0xffffffffL;
    }

    private static Reply error(int status, String message) {
        return new Reply(status, "application/json; charset=utf-8",
                BackendServer.GSON.toJson(Map.of("message", message)).getBytes(StandardCharsets.UTF_8));
    }
}
