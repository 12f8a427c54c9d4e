// Stand-in for the app's servers (not the real backend): the ad config and the VAST documents, made from data/ads.json, the channels and the programmes.
package backend;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * GET api/v4/ads?tz&region&hide&installts: the ad config (AdsResponseParser): the rolls, banners and beats of the
 * asked region, the teletarget channels of the asked tz, the midroll channels and the VPAID pages.
 * GET api/v4/get-ads?id&tz&hash: the channel's programmes from now on for a day, each with its rolls, TVIS and
 * tracking; {"code":304,"status":200} when hash equals the day's epg_hash.
 * GET /vast/ID.xml[?type=tvis]: a VAST 3.0 InLine ad whose MediaFile is /vast/ad.mp4 (ffmpeg, made once a run), a TVIS
 * one non-linear and shown 2 s after it is served (extension TVISDisplayAt);
 * "nobanner" gives a VAST with no ad. /vast/track?ad&event records a tracking hit (see requests()); /vast/vpaid.html is
 * the ad's page.
 */
final class AdsArea implements Area {
    private static Path media;

    @Override
    public String[] paths() {
        return new String[] {"/api/v4/ads", "/api/v4/get-ads", "/vast/"};
    }

    @Override
    @SuppressWarnings("unchecked")
    public Reply answer(Call call, BackendServer server) throws Exception {
        Map<String, Object> data = (Map<String, Object>) server.data("ads.json");
        if (call.path.equals("/api/v4/ads")) {
            return Reply.json(config(call, server, data));
        }
        if (call.path.equals("/api/v4/get-ads")) {
            return Reply.json(channelAds(call, server, data));
        }
        if (call.path.equals("/vast/ad.mp4")) {
            return new Reply(200, "video/mp4", Files.readAllBytes(media(server)));
        }
        if (call.path.equals("/vast/track")) {
            return Reply.status(204);
        }
        if (call.path.equals("/vast/vpaid.html")) {
            return Reply.text("text/html; charset=utf-8", "<html><body style=\"background:#263238;color:#fff\"><h3>"
                    + call.param("ad", call.param("channel", "")) + "</h3></body></html>");
        }
        String id = call.path.substring("/vast/".length()).replaceFirst("\\.xml$", "");
        for (Map<String, Object> ad : (List<Map<String, Object>>) data.get("ads")) {
            if (String.valueOf(ad.get("id")).equals(id)) {
                return Reply.text("application/xml", vast(ad, call.param("type", "").equals("tvis"), server));
            }
        }
        return id.equals("nobanner") ? Reply.text("application/xml", "<VAST version=\"3.0\"><NoBanner/></VAST>") : Reply.status(404);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> config(Call call, BackendServer server, Map<String, Object> data) throws Exception {
        long region = call.number("region", 0);
        long tz = call.number("tz", 0);
        List<Object> ads = new ArrayList<>();
        List<Object> midrolls = new ArrayList<>();
        for (Map<String, Object> ad : (List<Map<String, Object>>) data.get("ads")) {
            if (shown(ad, region) && !ad.get("kind").equals("tvis")) {
                (ad.get("kind").equals("midroll") ? midrolls : ads).add(adRow(ad, call, server));
            }
        }
        List<Object> banners = new ArrayList<>();
        for (Map<String, Object> b : (List<Map<String, Object>>) data.get("banners")) {
            if (shown(b, region)) {
                Map<String, Object> row = new LinkedHashMap<>(b);
                row.remove("regions");
                row.put("url", "");
                row.put("is_onl", 1);
                row.put("is_arh", 0);
                row.put("code", b.get("type_identity"));
                row.put("enable_cache", false);
                banners.add(row);
            }
        }
        List<Object> teletarget = new ArrayList<>();
        for (Map<String, Object> t : (List<Map<String, Object>>) data.get("teletarget")) {
            if (((List<Object>) t.get("tz")).contains(tz)) {
                teletarget.add(Map.of("channel_id", t.get("channel_id"), "tz", t.get("tz"),
                        "url", server.url("/vast/nobanner.xml?channel=" + t.get("channel_id"))));
            }
        }
        List<Object> beats = new ArrayList<>();
        Map<String, Object> channelsPattern = new LinkedHashMap<>();
        Map<String, Object> midrollPattern = new LinkedHashMap<>();
        Map<String, Object> replace = new LinkedHashMap<>();
        Map<String, Object> defaults = (Map<String, Object>) data.get("ads_channels_defaults");
        List<Object> midrollChannels = new ArrayList<>();
        Map<String, Object> vpaidPages = new LinkedHashMap<>();
        Map<String, Object> categories = (Map<String, Object>) data.get("ads_category");
        for (Map<String, Object> c : PlaylistArea.visible(server, region)) {
            String id = String.valueOf(c.get("id"));
            Map<String, Object> pattern = new LinkedHashMap<>(defaults);
            for (String key : new String[] {"type_finish", "type_start", "beat_before_start", "confirm_go_to_site",
                    "return_to_channel_if_noads", "request_vitrina_pre", "request_vitrina_mid", "mid_to_end_scte"}) {
                pattern.remove(key);
            }
            channelsPattern.put(id, pattern);
            replace.put(id, Map.of("ad_channel_id_sbsell", id, "ad_channel_theme", categories.getOrDefault(id, ""),
                    "ad_channel_category", categories.getOrDefault(id, "")));
            beats.add(Map.of("id", c.get("number"), "enabled", true, "link", server.url("/logo/" + id + ".png"),
                    "link_sound", "", "delay", "3", "delay_old", "3", "text", c.get(call.english() ? "name_en" : "name_ru")));
            if (hasKind(data, id, "midroll")) {
                midrollChannels.add(Integer.parseInt(id));
                midrollPattern.put(id, data.get("ads_midrolls_pattern"));
            }
            vpaidPages.put(id, server.url("/vast/vpaid.html?channel=" + id));
        }

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("ads", ads);
        answer.put("ads_midroll", midrolls);
        answer.put("ads_global", data.get("ads_global"));
        answer.put("ads_banners", banners);
        answer.put("ads_beat", beats);
        answer.put("ads_beat_global", beatGlobal(data, server));
        answer.put("ads_teletarget", teletarget);
        answer.put("midroll_channels", midrollChannels);
        answer.put("vpaid", Map.of("default_page_url", server.url("/vast/vpaid.html"), "channels", vpaidPages));
        answer.put("ads_channels_defaults", defaults);
        answer.put("ads_midrolls_pattern", midrollPattern);
        answer.put("ads_channels", channelsPattern);
        answer.put("ads_replace_param", replace);
        for (String key : new String[] {"fast_midroll_timeouts", "yandex_sdk_url", "interval_request_v", "cache_ttl_v", "sdk_key_applovin"}) {
            answer.put(key, data.get(key));
        }
        return answer;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> channelAds(Call call, BackendServer server, Map<String, Object> data) throws Exception {
        String id = call.param("id", "");
        List<Map<String, Object>> titles = (List<Map<String, Object>>) ((Map<String, Object>) server.data("programmes.json")).get(id);
        if (titles == null) {
            return Map.of("code", 404, "status", 404);
        }
        ZoneOffset zone = ZoneOffset.ofHours((int) call.number("tz", 0));
        long now = System.currentTimeMillis() / 1000;
        long start = Instant.ofEpochSecond(now).atZone(zone).toLocalDate().atStartOfDay(zone).toEpochSecond();
        String hash = Integer.toHexString((id + "/" + start + "/" + Files.getLastModifiedTime(server.dataDir.resolve("ads.json"))).hashCode());
        if (hash.equals(call.param("hash", ""))) {
            return Map.of("code", 304, "status", 200);
        }
        String category = String.valueOf(((Map<String, Object>) data.get("ads_category")).getOrDefault(id, ""));
        List<Object> epg = new ArrayList<>();
        for (int i = 0; start < now + 86400; i++) {
            Map<String, Object> t = titles.get(i % titles.size());
            long stop = start + (Long) t.get("minutes") * 60;
            if (stop > now) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("id", id + start);
                p.put("title", t.get("title"));
                p.put("desc", t.getOrDefault("description", ""));
                p.put("rating", t.get("rating"));
                p.put("timestart", start);
                p.put("timestop", stop);
                p.put("ad_category_code", category);
                p.put("tracking", List.of(Map.of("event_name", "start", "url", server.url("/vast/track?ad=epg" + id + start + "&event=start"))));
                p.put("ads", kinds(call, data, id, "preroll", server));
                p.put("ads_midroll", kinds(call, data, id, "midroll", server));
                p.put("ads_pauseroll", kinds(call, data, id, "pauseroll", server));
                p.put("tvis", kinds(call, data, id, "tvis", server));
                epg.add(p);
            }
            start = stop;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 200);
        answer.put("status", 200);
        answer.put("epg_hash", hash);
        answer.put("tvis_page", server.url("/vast/vpaid.html?channel=" + id));
        answer.put("ads_pattern", Map.of("ads_amount_pre", 1, "ads_sequence_pre", List.of(40)));
        answer.put("ads_midroll_pattern", data.get("ads_midrolls_pattern"));
        answer.put("ads_beat", List.of());
        answer.put("ads_beat_global", beatGlobal(data, server));
        answer.put("ads", kinds(call, data, id, "preroll", server));
        answer.put("ads_midroll", kinds(call, data, id, "midroll", server));
        answer.put("ads_pauseroll", kinds(call, data, id, "pauseroll", server));
        answer.put("tvis", kinds(call, data, id, "tvis", server));
        answer.put("tracking", List.of());
        answer.put("epg", epg);
        return answer;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> beatGlobal(Map<String, Object> data, BackendServer server) {
        Map<String, Object> beat = new LinkedHashMap<>((Map<String, Object>) data.get("ads_beat_global"));
        beat.put("link", server.url((String) beat.get("link")));
        return beat;
    }

    @SuppressWarnings("unchecked")
    private static boolean shown(Map<String, Object> row, long region) {
        List<Object> regions = (List<Object>) row.get("regions");
        return regions.isEmpty() || regions.contains(region);
    }

    @SuppressWarnings("unchecked")
    private static boolean hasKind(Map<String, Object> data, String channel, String kind) {
        for (Map<String, Object> ad : (List<Map<String, Object>>) data.get("ads")) {
            if (ad.get("kind").equals(kind) && ((List<Object>) ad.get("channels")).contains(Long.parseLong(channel))) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> kinds(Call call, Map<String, Object> data, String channel, String kind, BackendServer server) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> ad : (List<Map<String, Object>>) data.get("ads")) {
            if (ad.get("kind").equals(kind) && ((List<Object>) ad.get("channels")).contains(Long.parseLong(channel))) {
                rows.add(adRow(ad, call, server));
            }
        }
        return rows;
    }

    /** A TV (X-LHD-Agent platform android.tv) is given the TV form of the ad's SDK, as the app on a TV reads only those. */
    private static Map<String, Object> adRow(Map<String, Object> ad, Call call, BackendServer server) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String key : new String[] {"id", "federal", "regional", "type_sdk", "type_identity", "type_block", "type_device",
                "orientation", "window", "channels", "sort"}) {
            row.put(key, ad.get(key));
        }
        if (call.header("X-LHD-Agent").contains("\"android.tv\"") && List.of("yandex", "ima", "vpaid_ads").contains(ad.get("type_sdk"))) {
            row.put("type_sdk", ad.get("type_sdk") + "_tv");
        }
        boolean tvis = ad.get("kind").equals("tvis");
        row.put("url", server.url("/vast/" + ad.get("id") + ".xml" + (tvis ? "?type=tvis" : "")));
        row.put("is_onl", 1);
        row.put("is_arh", 0);
        row.put("code", String.valueOf(ad.get("id")));
        row.put("enable_cache", true);
        row.put("is_lime_type", 1);
        row.put("pack_id", "");
        row.put("button_text", "");
        row.put("is_send_to_monitoring", false);
        row.put("volume_level", 100);
        return row;
    }

    /** A linear ad (or, for TVIS, a non-linear one) of the ad's length, each event tracked back to this server. */
    private static String vast(Map<String, Object> ad, boolean tvis, BackendServer server) {
        String id = String.valueOf(ad.get("id"));
        long seconds = (Long) ad.get("seconds");
        String track = server.url("/vast/track?ad=" + id + "&event=");
        StringBuilder events = new StringBuilder();
        for (String e : new String[] {"start", "firstQuartile", "midpoint", "thirdQuartile", "complete", "creativeView"}) {
            events.append("<Tracking event=\"").append(e).append("\"><![CDATA[").append(track).append(e).append("]]></Tracking>");
        }
        String creative = tvis
                ? "<NonLinearAds><NonLinear width=\"640\" height=\"120\" minSuggestedDuration=\"00:00:" + String.format("%02d", seconds)
                    + "\"><AdParameters><![CDATA[{\"channel\":\"" + id + "\"}]]></AdParameters><NonLinearClickThrough><![CDATA["
                    + server.url("/vast/vpaid.html?ad=" + id) + "]]></NonLinearClickThrough></NonLinear><TrackingEvents>"
                    + events + "</TrackingEvents></NonLinearAds>"
                : "<Linear><Duration>00:00:" + String.format("%02d", seconds) + "</Duration><TrackingEvents>" + events
                    + "</TrackingEvents><VideoClicks><ClickThrough><![CDATA[" + server.url("/vast/vpaid.html?ad=" + id)
                    + "]]></ClickThrough><ClickTracking><![CDATA[" + track + "click]]></ClickTracking></VideoClicks><MediaFiles>"
                    + "<MediaFile delivery=\"progressive\" type=\"video/mp4\" width=\"640\" height=\"360\"><![CDATA["
                    + server.url("/vast/ad.mp4") + "]]></MediaFile></MediaFiles></Linear>";
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><VAST version=\"3.0\"><Error><![CDATA[" + track + "error]]></Error>"
                + "<Ad id=\"" + id + "\"><InLine><AdSystem>backend</AdSystem><AdTitle>" + ad.get("title") + "</AdTitle>"
                + "<Impression><![CDATA[" + track + "impression]]></Impression><Creatives><Creative id=\"" + id + "\">"
                + creative + "</Creative></Creatives>"
                + (tvis ? "<Extensions><Extension><TVISDisplayAt>" + DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                    .withZone(ZoneOffset.UTC).format(Instant.now().plusSeconds(2)) + "</TVISDisplayAt></Extension></Extensions>" : "")
                + "</InLine></Ad></VAST>";
    }

    /**
     * A live media playlist with a midroll cue: a SCTE-35 splice_insert (out of network, break of 5 s, federal program
     * id 3) starts 2 s after the window's first segment, as an EXT-X-DATERANGE named by its start.
     */
    static String withCue(String playlist) {
        Matcher time = Pattern.compile("#EXT-X-PROGRAM-DATE-TIME:(.*)\n").matcher(playlist);
        time.find();
        Instant start = Instant.parse(time.group(1)).plusSeconds(2);
        String cue = "#EXT-X-DATERANGE:ID=\"midroll-" + start.getEpochSecond() + "\",START-DATE=\"" + start + "\",PLANNED-DURATION=5,"
                + "SCTE35-OUT=0xFC302000000000000000FFF00F05000000017FFFFE0006DDD00003000000000000000000\n";
        return playlist.substring(0, time.end()) + cue + playlist.substring(time.end());
    }

    /** The ad's media: 5 seconds of colour bars and a tone, made with ffmpeg once a run. */
    private static synchronized Path media(BackendServer server) throws Exception {
        if (media == null) {
            Path file = BackendServer.workDir().resolve("ad.mp4");
            Process p = new ProcessBuilder("ffmpeg", "-hide_banner", "-loglevel", "error", "-y",
                    "-f", "lavfi", "-i", "smptebars=size=640x360:rate=25:duration=5",
                    "-f", "lavfi", "-i", "sine=frequency=880:duration=5",
                    "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-c:a", "aac", "-b:a", "64k",
                    "-movflags", "+faststart", file.toString()).inheritIO().start();
            if (p.waitFor() != 0) {
                throw new IllegalStateException("ffmpeg failed");
            }
            media = file;
        }
        return media;
    }
}
