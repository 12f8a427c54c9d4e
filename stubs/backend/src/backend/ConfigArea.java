// Stand-in for the app's servers (not the real backend): the config (ConfigData and its Moshi adapters), main and emergency form.
package backend;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ConfigArea implements Area {
    @Override
    public String[] paths() {
        return new String[] {"/api/v4/config"};
    }

    @Override
    @SuppressWarnings("unchecked")
    public Reply answer(Call call, BackendServer server) throws Exception {
        Map<String, Object> data = (Map<String, Object>) server.data("config.json");
        List<Map<String, Object>> regions = (List<Map<String, Object>>) server.data("regions.json");
        boolean en = call.english();
        String lang = en ? "en" : "ru";
        long tz = call.number("tz", -100);

        Map<String, Object> config = new LinkedHashMap<>((Map<String, Object>) data.get("settings"));
        List<Map<String, Object>> regionList = new ArrayList<>();
        Map<String, Object> region = regions.get(0);
        for (Map<String, Object> r : regions) {
            regionList.add(Map.of("code", r.get("code"), "name", text(r, "name", en), "capital", text(r, "capital", en),
                    "channel", r.get("channel"), "tz", r.get("tz")));
            if (region == regions.get(0) && ((List<Object>) r.get("tz")).contains(tz)) {
                region = r;
            }
        }
        config.put("regions", regionList);
        config.put("region", Map.of("id", region.get("id"), "name", text(region, "name", en), "code", region.get("code"),
                "iso", region.get("iso"), "region_iso3166_2", region.get("region_iso3166_2")));
        config.put("share_text", ((Map<String, String>) data.get("share_text")).get(lang).replace("{domain}", server.domain()));
        config.put("payment", Map.of("payment_method", data.get("payment_method"),
                "payment_method_url", server.url("/payment?token={confirmation_token}&packname={pack_name}&applink={deep_link}")));
        config.put("packs", packs(call, server));
        Object zone = tz != -100 ? (Object) tz : ((List<Object>) region.get("tz")).get(0);
        config.put("current_time", Map.of("time", System.currentTimeMillis() / 1000, "timezone", zone));
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(BackendServer.GSON.toJson(config).getBytes("UTF-8"));
        config.put("hashsum", String.format("%040x", new java.math.BigInteger(1, digest)));
        return Reply.json(config);
    }

    /**
     * The packs with their channels (a channel whose "quality_pack" names the pack is free to watch, the pack brings its
     * Full HD); paid only where a test marked this device paid.
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> packs(Call call, BackendServer server) throws Exception {
        List<Map<String, Object>> packs = (List<Map<String, Object>>) server.data("packs.json");
        List<Map<String, Object>> channels = (List<Map<String, Object>>) server.data("channels.json");
        for (Map<String, Object> pack : packs) {
            List<Map<String, Object>> inPack = new ArrayList<>();
            for (Map<String, Object> c : channels) {
                if (pack.get("id").equals(c.get("pack")) || pack.get("id").equals(c.get("quality_pack"))) {
                    Map<String, Object> pc = new HashMap<>();
                    pc.put("id", c.get("id"));
                    pc.put("address", c.get("address"));
                    pc.put("image", server.url("/logo/" + c.get("id") + ".png"));
                    pc.put("name_ru", c.get("name_ru"));
                    pc.put("name_en", c.get("name_en"));
                    inPack.add(pc);
                }
            }
            pack.put("image", server.url("/logo/pack-" + pack.get("id") + ".png"));
            pack.put("channels", inPack);
            pack.put("paid", server.state.isPaid(call.deviceId(), (String) pack.get("id")));
        }
        return packs;
    }

    /** The field in the request's language: name_en for English where the data has it, else name. */
    static Object text(Map<String, Object> row, String field, boolean en) {
        Object value = en ? row.get(field + "_en") : null;
        return value != null ? value : row.get(field);
    }
}
