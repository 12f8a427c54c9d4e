package alnera.ru.ctv;

import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

import com.google.gson.Gson;

/** On a TV: the start sends the device fingerprint; start, channel open and ad show reach the own metrica. */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartStatisticsTvTest extends TvApp {
    @Test
    public void startSendsTheFingerprintAndTheOwnMetricaCountsConnectChannelAndAdEvents() throws Exception {
        start();
        run("click 2. News 24", "wait 5");
        // The device_id must be the ANDROID_ID that StartHost.device writes into the secure
        // settings.
        assertTrue(backend.requests().stream().anyMatch(c -> c.path.equals("/api/v1/fingerprint")
                && c.body.contains("\"device_id\":\"5a1e7c0de0d1ce00\"")));
        // Each event body is parsed by Gson into a map, and only its event_name is kept.
        // containsAll ignores the order of the events and any extra ones.
        List<Object> events = backend.requests().stream().filter(c -> c.path.equals("/internal/api/v1/event"))
                .map(c -> new Gson().fromJson(c.body, Map.class).get("event_name")).collect(Collectors.toList());
        assertTrue(events.toString(), events.containsAll(List.of("Connect", "Switch to channel", "Display TV ads")));
    }
}
