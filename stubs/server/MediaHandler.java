/*
 * Stand-in for the project's servers: the media endpoints (video play reports, the read-aloud
 * background music).
 */
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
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

    /** MusicDownloader: an 8-bit mono WAV tone built from data/media.json. */
    static Reply music(Call call) throws Exception {
        JSONObject music = call.data.read("media").getJSONObject("music");
        int rate = music.getIntValue("sampleRate");
        int n = rate * music.getIntValue("seconds");
        double freq = music.getDoubleValue("frequency");
        ByteBuffer wav = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(n + 36)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate)
                .putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        for (int i = 0; i < n; i++) {
            wav.put((byte) (0x80 + (int) Math.round(100 * Math.sin(2 * Math.PI * freq * i / rate))));
        }
        return new Reply(200, wav.array());
    }
}
