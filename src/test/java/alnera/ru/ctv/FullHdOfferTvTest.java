package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/** On a TV: Full HD in the quality list, without the subscription, opens the subscription's offer. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FullHdOfferTvTest extends TvApp {
    @Test
    public void fullHdWithoutTheSubscriptionOpensItsOffer() throws Exception {
        start();
        run("click 2. News 24", "wait 2", "click Quality", "wait 2", "click 1080p ★", "wait 3");
        assertEquals(List.of("Premium"), texts("text_view_title"));
    }
}
