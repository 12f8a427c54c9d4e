// Stand-in for the app's servers (not the real backend): the programme guide, made from data/programmes.json for the channel and time asked.
package backend;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * GET api/v4/epg?id=CHANNEL&tz=HOURS&epg_from=UNIX_SECONDS&epg_limit=HOURS&offset=N&lang=ru|en gives
 * {"epg":[{"date","date_title","data":[programme...]}]}: the channel's titles repeated from local midnight
 * of the day of epg_from (default now) for epg_limit hours (default 48), grouped by local day in tz.
 */
final class EpgArea implements Area {
    @Override
    public String[] paths() {
        return new String[] {"/api/v4/epg"};
    }

    @Override
    @SuppressWarnings("unchecked")
    public Reply answer(Call call, BackendServer server) throws Exception {
        String id = call.param("id", "");
        List<Map<String, Object>> titles = (List<Map<String, Object>>) ((Map<String, Object>) server.data("programmes.json")).get(id);
        if (titles == null) {
            return Reply.status(404);
        }
        boolean en = call.english();
        ZoneOffset zone = ZoneOffset.ofHours((int) call.number("tz", 0));
        long now = System.currentTimeMillis() / 1000;
        long from = call.number("epg_from", now);
        if (from > 100_000_000_000L) {
            from /= 1000;
        }
        long until = from + call.number("epg_limit", 48) * 3600;
        LocalDate today = Instant.ofEpochSecond(now).atZone(zone).toLocalDate();
        DateTimeFormatter title = DateTimeFormatter.ofPattern("d MMMM, EEEE", en ? Locale.ENGLISH : Locale.forLanguageTag("ru"));
        DateTimeFormatter msk = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.ofHours(3));

        Map<LocalDate, List<Map<String, Object>>> days = new LinkedHashMap<>();
        long start = Instant.ofEpochSecond(from).atZone(zone).toLocalDate().atStartOfDay(zone).toEpochSecond();
        for (int i = 0; start < until; i++) {
            Map<String, Object> t = titles.get(i % titles.size());
            long stop = start + (Long) t.get("minutes") * 60;
            if (stop > from) {
                LocalDate day = Instant.ofEpochSecond(start).atZone(zone).toLocalDate();
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("id", Long.parseLong(id) * 10_000_000_000L + start);
                p.put("epg_id", id);
                p.put("timestart", start);
                p.put("timestop", stop);
                p.put("title", ConfigArea.text(t, "title", en));
                p.put("sub_title", "");
                p.put("description", t.getOrDefault("description", ""));
                p.put("rating", t.get("rating"));
                p.put("video_url", "");
                p.put("preview", "");
                p.put("day_diff", day.toEpochDay() - today.toEpochDay());
                p.put("msk_datetime_start", msk.format(Instant.ofEpochSecond(start)));
                days.computeIfAbsent(day, d -> new ArrayList<>()).add(p);
            }
            start = stop;
        }
        List<Map<String, Object>> epg = new ArrayList<>();
        for (Map.Entry<LocalDate, List<Map<String, Object>>> day : days.entrySet()) {
            epg.add(Map.of("date", day.getKey().toString(), "date_title", title.format(day.getKey()), "data", day.getValue()));
        }
        return Reply.json(Map.of("epg", epg));
    }
}
