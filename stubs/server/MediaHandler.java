/*
 * Stand-in for the project's servers: the media endpoints (video play reports, the read-aloud
 * background music).
 */
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class MediaHandler {

    /** Plays reported so far, per video source id. */
    private static final Map<String, Integer> playCounts = new HashMap<String, Integer>();

    /** Adds this part's routes: d.route(host, path, action, handler). */
    public static void register(Dispatcher d) {
        d.route("feed", "/playreport", "", MediaHandler::playReport);
        d.route("www", "/tts/bg_music.wav", "", MediaHandler::music);
    }

    /**
     * PlayReportRequestor: counts the play for its sourceid and answers the new count; a report
     * without requestkey is refused.
     */
    static Reply playReport(Call call) {
        String key = call.params.get("requestkey");
        if (key == null) {
            return Dispatcher.error(400, "requestkey missing");
        }
        String source = String.valueOf(call.params.get("sourceid"));
        int count;
        synchronized (playCounts) {
            Integer old = playCounts.get(source);
            count = old == null ? 1 : old + 1;
            playCounts.put(source, count);
        }
        JSONObject body = new JSONObject(true);
        body.put("code", 0);
        body.put("message", "");
        body.put("sourceid", source);
        body.put("playcount", count);
        return Reply.ok(body.toJSONString());
    }

    /**
     * MusicDownloader: an 8-bit mono WAV tone built from data/media.json. A Reply carries text
     * (sent as UTF-8), so every byte of the file is kept below 0x80: the length is trimmed until
     * the header sizes have no byte above 0x7f, and the samples swing between 0x20 and 0x7f.
     */
    static Reply music(Call call) throws Exception {
        JSONObject music = call.data.read("media").getJSONObject("music");
        int rate = music.getIntValue("sampleRate");
        int n = rate * music.getIntValue("seconds");
        while (!asciiSafe(n) || !asciiSafe(n + 36)) {
            n--;
        }
        double freq = music.getDoubleValue("frequency");
        StringBuilder sb = new StringBuilder();
        sb.append("RIFF").append(le32(n + 36)).append("WAVEfmt ").append(le32(16))
                .append(le16(1)).append(le16(1)).append(le32(rate)).append(le32(rate))
                .append(le16(1)).append(le16(8)).append("data").append(le32(n));
        for (int i = 0; i < n; i++) {
            sb.append((char) (0x50 + (int) Math.round(47 * Math.sin(2 * Math.PI * freq * i / rate))));
        }
        return Reply.ok(sb.toString());
    }

    private static boolean asciiSafe(int v) {
        return ((v | v >> 8 | v >> 16 | v >> 24) & 0x80) == 0;
    }

    private static String le16(int v) {
        return "" + (char) (v & 0xff) + (char) (v >> 8 & 0xff);
    }

    private static String le32(int v) {
        return le16(v & 0xffff) + le16(v >>> 16);
    }
}
