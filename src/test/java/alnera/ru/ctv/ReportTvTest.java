package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import backend.Call;

/**
 * On a TV: the player's report button opens the report; each send posts the comment and the e-mail (empty
 * once, then typed) to the feedback server, closes the report and hands the report to an e-mail app.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ReportTvTest extends TvApp {
    @Test
    public void reportIsPostedWithoutAndWithTheEmail() throws Exception {
        mailApp();
        start();
        run("click 2. News 24", "wait 3", "click send_report", "wait 1", "click send_button", "wait 3");
        assertNull(StartHost.find("send_button"));
        assertEquals(Intent.ACTION_SENDTO, started(Intent.ACTION_CHOOSER).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());

        run("key dpad_center", "wait 1", "click send_report", "wait 1", "key dpad_up", "type viewer@example.com", "click send_button", "wait 3");
        List<Call> posts = backend.requests().stream().filter(c -> c.path.equals("/api/v4/feedback")).collect(Collectors.toList());
        assertEquals(List.of("", "viewer@example.com"), posts.stream().map(c -> c.params.get("email")).collect(Collectors.toList()));
        assertTrue(posts.get(0).params.get("comment").contains("Channel: News 24:2"));
    }
}
