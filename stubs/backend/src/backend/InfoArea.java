// Stand-in for the app's servers (not the real backend): info (InfoRepositoryImpl), banner (InfoBannerWrapper), mute-mode (MuteData), rating and
// the TV problem report (SendProblemTV).
package backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class InfoArea implements Area {
    @Override
    public String[] paths() {
        return new String[] {"/", "/api/v4/banner", "/api/v4/mute-mode", "/api/v4/rating", "/api/v4/feedback"};
    }

    @Override
    @SuppressWarnings("unchecked")
    public Reply answer(Call call, BackendServer server) throws Exception {
        switch (call.path) {
            case "/":
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("REMOTE_IP", call.remote);
                info.put("TIME", System.currentTimeMillis() / 1000);
                return Reply.json(info);
            case "/api/v4/banner":
                long except = call.number("except", 0);
                List<Map<String, Object>> banners = (List<Map<String, Object>>) server.data("banners.json");
                banners.sort((a, b) -> Long.compare((Long) a.get("id"), (Long) b.get("id")));
                for (Map<String, Object> banner : banners) {
                    if ((Long) banner.get("id") > except) {
                        Map<String, Object> texts = (Map<String, Object>) banner.get("button_text");
                        banner.put("button_text", texts.get(call.english() ? "en" : "ru"));
                        return Reply.json(Map.of("info", banner));
                    }
                }
                return Reply.status(404);
            case "/api/v4/mute-mode":
                long installTs = call.number("installts", 0);
                long days = installTs > 0 ? (System.currentTimeMillis() / 1000 - installTs) / 86400 : 0;
                Map<String, Object> row = null;
                for (Map<String, Object> r : (List<Map<String, Object>>) server.data("mute.json")) {
                    if ((Long) r.get("from_days") <= days && (row == null || (Long) r.get("from_days") >= (Long) row.get("from_days"))) {
                        row = r;
                    }
                }
                if (row == null) {
                    return Reply.status(404);
                }
                return Reply.json(Map.of("data", Map.of("mute_status", row.get("mute_status"), "days", row.get("days"),
                        "repeat", row.get("repeat"))));
            case "/api/v4/feedback":
                return Reply.status("POST".equals(call.method) && !call.param("comment", "").isEmpty() ? 200 : 400);
            default:
                long value = call.number("value", 0);
                return Reply.status("POST".equals(call.method) && value >= 1 && value <= 5 ? 200 : 400);
        }
    }
}
