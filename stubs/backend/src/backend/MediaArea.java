// Stand-in for the app's servers (not the real backend): a real short HLS stream made with ffmpeg once a run, and plain logos.
package backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * /hls/CHANNEL/master.m3u8: 240p, 360p and 480p variants (H.264 + AAC, three 2-second TS segments, served live:
 * see live), with a WebVTT subtitle track only for a channel whose data has "subtitles": true (not the default rendition:
 * the player selects it only for the app's preferred text language); /hls/CHANNEL/a/index.m3u8:
 * the same tone alone, the channel's sound-only stream.
 * /logo/CHANNEL.png and /logo/pack-PACK.png: a square in the colour that the data gives.
 */
final class MediaArea implements Area {
    private static Path hls;

    @Override
    public String[] paths() {
        return new String[] {"/hls/", "/logo/"};
    }

    @Override
    @SuppressWarnings("unchecked")
    public Reply answer(Call call, BackendServer server) throws Exception {
        String[] parts = call.path.split("/", 4);
        List<Map<String, Object>> rows = new ArrayList<>((List<Map<String, Object>>) server.data("channels.json"));
        for (Map<String, Object> pack : (List<Map<String, Object>>) server.data("packs.json")) {
            pack.put("id", "pack-" + pack.get("id"));
            rows.add(pack);
        }
        String id = parts.length > 2 ? parts[2].replaceFirst("\\.png$", "") : "";
        Map<String, Object> row = null;
        for (Map<String, Object> r : rows) {
            if (r.get("id").equals(id)) {
                row = r;
            }
        }
        if (row == null || (parts[1].equals("hls") && parts.length < 4)) {
            return Reply.status(404);
        }
        if (parts[1].equals("logo")) {
            return new Reply(200, "image/png", logo((String) row.get("color")));
        }
        Path file = hls.resolve(parts[3]).normalize();
        if (!file.startsWith(hls) || !Files.isRegularFile(file)) {
            return Reply.status(404);
        }
        String name = file.getFileName().toString();
        if (name.endsWith(".ts")) {
            return new Reply(200, "video/mp2t", Files.readAllBytes(file));
        }
        String text = Files.readString(file);
        if (name.endsWith(".m3u8") && !name.equals("master.m3u8")) {
            text = live(text, System.currentTimeMillis());
        }
        if (name.equals("index.m3u8")) {
            text = AdsArea.withCue(text);
        }
        if (name.equals("master.m3u8") && !Boolean.TRUE.equals(row.get("subtitles"))) {
            text = text.replaceAll("#EXT-X-MEDIA:TYPE=SUBTITLES.*\n", "").replace(",SUBTITLES=\"subs\"", "");
        }
        if (name.endsWith(".vtt")) { // ffmpeg's TS start at PTS 1.4 s, its WebVTT at 0: the map that an HLS WebVTT segment carries
            text = text.replace("WEBVTT\n", "WEBVTT\nX-TIMESTAMP-MAP=MPEGTS:126000,LOCAL:00:00:00.000\n");
        }
        return Reply.text(name.endsWith(".vtt") ? "text/vtt" : "application/vnd.apple.mpegurl", text);
    }

    /**
     * The VOD playlist that ffmpeg made, as a live one: a window of as many segments as it holds, the last one ended by
     * now, whose media sequence follows the clock over the same segments again and again, with a discontinuity where
     * they start over and the time of the window's first segment as its EXT-X-PROGRAM-DATE-TIME.
     */
    static String live(String vod, long now) {
        List<String> segments = new ArrayList<>();
        List<Long> millis = new ArrayList<>();
        long loop = 0;
        String[] lines = vod.split("\n");
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].startsWith("#EXTINF:")) {
                millis.add(Math.round(Double.parseDouble(lines[i].substring(8, lines[i].indexOf(','))) * 1000));
                loop += millis.get(millis.size() - 1);
                segments.add(lines[i] + "\n" + lines[++i] + "\n");
            }
        }
        int count = segments.size();
        long time = now - loop;
        long start = time / loop * loop;
        long sequence = time / loop * count;
        while (start + millis.get((int) (sequence % count)) <= time) {
            start += millis.get((int) (sequence++ % count));
        }
        StringBuilder out = new StringBuilder(vod.substring(0, vod.indexOf("#EXT-X-MEDIA-SEQUENCE")))
                .append("#EXT-X-MEDIA-SEQUENCE:").append(sequence).append("\n#EXT-X-DISCONTINUITY-SEQUENCE:")
                .append(sequence / count).append("\n#EXT-X-PROGRAM-DATE-TIME:").append(Instant.ofEpochMilli(start)).append('\n');
        for (long n = sequence; n < sequence + count; n++) {
            out.append(n % count == 0 && n > sequence ? "#EXT-X-DISCONTINUITY\n" : "").append(segments.get((int) (n % count)));
        }
        return out.toString();
    }

    static byte[] logo(String color) throws Exception {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(color).getRGB();
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Makes the stream once a run: 6 seconds of test picture and tone, subtitles from data/subtitles.txt, and the tone alone. */
    static synchronized void make(Path workDir, Path dataDir) throws Exception {
        if (hls != null) {
            return;
        }
        Path dir = workDir.resolve("hls");
        Files.createDirectories(dir);
        StringBuilder vtt = new StringBuilder("WEBVTT\n");
        List<String> lines = Files.readAllLines(dataDir.resolve("subtitles.txt"));
        for (int i = 0; i < 3; i++) {
            vtt.append("\n00:00:0").append(i * 2).append(".000 --> 00:00:0").append(i * 2 + 2).append(".000\n")
                    .append(lines.get(i % lines.size())).append('\n');
        }
        Files.writeString(dir.resolve("subtitles.vtt"), vtt);
        Process p = new ProcessBuilder("ffmpeg", "-nostdin", "-hide_banner", "-loglevel", "error", "-y",
                "-f", "lavfi", "-i", "testsrc=size=854x480:rate=25:duration=6",
                "-f", "lavfi", "-i", "sine=frequency=440:duration=6", "-i", "subtitles.vtt",
                "-filter_complex", "[0:v]format=yuv420p,split=3[a][b][c];[a]scale=426:240[v0];[b]scale=640:360[v1];[c]scale=854:480[v2]",
                "-map", "[v0]", "-map", "1:a", "-map", "[v1]", "-map", "1:a", "-map", "[v2]", "-map", "1:a", "-map", "2:s",
                "-c:v", "libx264", "-preset", "ultrafast", "-profile:v", "main", "-g", "50", "-sc_threshold", "0",
                "-b:v:0", "300k", "-b:v:1", "600k", "-b:v:2", "1000k", "-c:a", "aac", "-b:a", "64k", "-c:s", "webvtt",
                "-f", "hls", "-hls_time", "2", "-hls_playlist_type", "vod", "-hls_segment_filename", "v%v/s%d.ts",
                "-master_pl_name", "master.m3u8", "-var_stream_map", "v:0,a:0,s:0,sgroup:subs,language:ru,default:no v:1,a:1 v:2,a:2", "v%v/index.m3u8")
                .directory(dir.toFile()).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("ffmpeg failed");
        }
        Files.createDirectories(dir.resolve("a"));
        Process sound = new ProcessBuilder("ffmpeg", "-nostdin", "-hide_banner", "-loglevel", "error", "-y",
                "-f", "lavfi", "-i", "sine=frequency=440:duration=6", "-c:a", "aac", "-b:a", "64k",
                "-f", "hls", "-hls_time", "2", "-hls_playlist_type", "vod", "-hls_segment_filename", "a/s%d.ts", "a/index.m3u8")
                .directory(dir.toFile()).inheritIO().start();
        if (sound.waitFor() != 0) {
            throw new IllegalStateException("ffmpeg failed");
        }
        hls = dir;
    }
}
