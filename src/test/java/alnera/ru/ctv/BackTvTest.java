package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Back on a TV, where the player is full screen: Back leaves the player for the channel list, Back there
 * asks whether to leave the app; Stay keeps it, Exit leaves for the home screen.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BackTvTest extends TvApp {
    @Test
    public void backLeavesThePlayerThenTheExitDialogAsks() throws Exception {
        start();
        run("click 2. News 24", "wait 3", "key back", "wait 2");
        assertEquals(List.of(), texts("programInformation"));
        assertTrue(texts("channel_name_text_view").contains("2. News 24"));

        run("key back", "wait 1");
        assertEquals(List.of("Exit"), texts("button_exit_app"));
        run("click button_stay_in_app", "wait 1");
        assertEquals(List.of(), texts("button_exit_app"));
        assertNull(started(Intent.ACTION_MAIN));

        run("key back", "wait 1", "click button_exit_app", "wait 1");
        assertTrue(started(Intent.ACTION_MAIN).hasCategory(Intent.CATEGORY_HOME));
    }
}
