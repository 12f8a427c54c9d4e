package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;

/** On a TV: the transfer asks the stand-in for the e-mail's devices until its attempt limit, whose countdown it shows. */
@RunWith(AppTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SubscriptionTransferTvTest extends TvApp {
    @Test
    public void transferShowsTheAttemptLimitWithItsCountdown() throws Exception {
        start();
        run("click sidebar_premium", "wait 3", "click button_purchase", "wait 3", "click button_transfer", "wait 3",
                "type viewer@example.com");
        // Each of these three lookups answers that nothing was found.
        for (int attempt = 0; attempt < 3; attempt++) {
            run("click image_view_next", "wait 3");
        }
        assertEquals(List.of("No subscription found for viewer@example.com"), texts("text_view_error"));
        // The fourth press is refused with the attempt limit.
        run("click image_view_next", "wait 3");
        // The countdown's value changes, so the text is matched by pattern, with any whole number
        // of seconds.
        assertTrue(texts("text_view_error").toString(), texts("text_view_error").get(0).matches("Too many attempts, try again in \\d+ s"));
    }
}
