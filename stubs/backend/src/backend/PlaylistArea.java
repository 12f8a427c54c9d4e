// Stand-in for the app's servers (not the real backend): playlist, channel and categories (PlaylistData, ChannelData, ChannelRequestData, CategoriesData adapters).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PlaylistArea implements Area {
    @Override
    public String[] paths() {
        return new String[] {"/api/v4/playlist", "/api/v4/channel", "/api/v4/categories"};
    }

    @Override
    @SuppressWarnings("unchecked")
    public Reply answer(Call call, BackendServer server) throws Exception {
        List<Map<String, Object>> categories = (List<Map<String, Object>>) server.data("categories.json");
        if (call.path.endsWith("/categories")) {
            categories.sort((a, b) -> Long.compare((Long) a.get("sort"), (Long) b.get("sort")));
            return Reply.json(categories);
        }
        AuthArea.readPayload(call);
        long region = call.number("region", 0);
        long tz = call.number("tz", 0);
        List<Map<String, Object>> channels = visible(server, region);
        if (call.path.endsWith("/channel")) {
            for (int i = 0; i < channels.size(); i++) {
                Map<String, Object> c = channels.get(i);
                if (c.get("id").equals(call.param("id", ""))) {
                    if (locked(c, call, server)) {
                        return Reply.status(403);
                    }
                    Map<String, Object> answer = channel(c, i, call, server, tz);
                    answer.put("url", ((Map<String, Object>) answer.get("stream")).get("common"));
                    answer.put("url_sound", ((Map<String, Object>) answer.get("stream")).get("sound"));
                    answer.put("keyserver", "");
                    return Reply.json(answer);
                }
            }
            return Reply.status(404);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        StringBuilder key = new StringBuilder(region + ":" + tz);
        for (int i = 0; i < channels.size(); i++) {
            list.add(channel(channels.get(i), i, call, server, tz));
            key.append(':').append(channels.get(i).get("id"));
        }
        Map<String, Object> playlist = new LinkedHashMap<>();
        playlist.put("valid", System.currentTimeMillis() / 1000);
        playlist.put("total", list.size());
        playlist.put("cacheKey", Integer.toHexString(key.toString().hashCode()));
        playlist.put("utimezone", tz);
        playlist.put("channels", list);
        playlist.put("categories", call.number("needCategories", 1) == 0 ? List.of() : categories);
        playlist.put("keyserver", "");
        return Reply.json(playlist);
    }

    /** The channels of a region: the federal ones (no regions listed) and those listing it. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> visible(BackendServer server, long region) throws Exception {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> c : (List<Map<String, Object>>) server.data("channels.json")) {
            List<Object> regions = (List<Object>) c.get("regions");
            if (regions.isEmpty() || regions.contains(region)) {
                result.add(c);
            }
        }
        return result;
    }

    /** In a pack that this device has not paid for. */
    static boolean locked(Map<String, Object> c, Call call, BackendServer server) {
        return c.get("pack") != null && !server.state.isPaid(call.deviceId(), (String) c.get("pack"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> channel(Map<String, Object> c, int index, Call call, BackendServer server, long tz)
            throws Exception {
        String id = (String) c.get("id");
        List<Object> regions = (List<Object>) c.get("regions");
        boolean locked = locked(c, call, server);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("our_id", id);
        out.put("name_ru", call.english() ? c.get("name_en") : c.get("name_ru"));
        out.put("address", c.get("address"));
        out.put("index", index);
        out.put("public", !locked);
        out.put("number", String.valueOf(c.get("number")));
        out.put("image", server.url("/logo/" + id + ".png"));
        out.put("is_foreign", false);
        out.put("region_code", regions.isEmpty() ? 0 : regions.get(0));
        out.put("sort", c.get("number"));
        out.put("drm_status", 0);
        out.put("is_federal", regions.isEmpty());
        out.put("use_foreign_player", false);
        out.put("owner", c.get("owner"));
        out.put("categories", c.get("categories"));
        out.put("vitrina_events_url", "");
        out.put("hasEpg", ((Map<String, Object>) server.data("programmes.json")).containsKey(id));
        out.put("stimezone", tz);
        out.put("with_url_sound", false);
        out.put("foreign_player_key", false);
        out.put("is_vitrina", false);
        out.put("stream", Map.of("common", locked ? "" : server.url("/hls/" + id + "/master.m3u8"), "sound", locked ? "" : server.url("/hls/" + id + "/a/index.m3u8")));
        out.put("use_external_player", false);
        out.put("external_player_code", "");
        out.put("drm", false);
        return out;
    }
}
