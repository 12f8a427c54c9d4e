package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 11's Back on a TV, as this build (split player) has it: the player takes Back, and from the mini player it
 * leaves for the home screen; the exit dialog (the sidebar's Back without a player) is not reached.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BackTvTest extends TvApp {
    @Test
    public void backInTheMiniPlayerLeavesForTheHomeScreen() throws Exception {
        start();
        run("key back", "wait 1");
        assertTrue(started(Intent.ACTION_MAIN).hasCategory(Intent.CATEGORY_HOME));
        assertEquals(List.of(), texts("button_exit_app"));
    }
}
