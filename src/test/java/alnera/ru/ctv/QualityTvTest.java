package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import android.view.View;
import android.widget.TextView;

/**
 * On a TV: the quality list holds Auto and the stream's heights, and Full HD where the channel's pack brings
 * it; a height plays that variant.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class QualityTvTest extends TvApp {
    @Before
    public void device() {
        PlayerDevice.setUp();
    }

    @Test
    public void listHasAutoTheHeightsAndFullHdAndAHeightPlaysThatVariant() throws Exception {
        start();
        run("click 2. News 24", "wait 2", "click Quality", "wait 2");
        assertEquals(List.of("✓ Auto", "1080p ★", "480p", "360p", "240p"), qualities());

        run("click 360p", "wait 3");
        assertEquals(360, PlayerDevice.player(app.get()).getExoPlayer().getVideoFormat().height);

    }

    /** The rows of the quality dialog. */
    static List<String> qualities() throws Exception {
        List<String> rows = new ArrayList<>();
        for (View view : StartHost.views()) {
            if (view instanceof TextView && view.getParent() instanceof View && "recycler_view".equals(StartHost.idName((View) view.getParent()))) {
                rows.add(((TextView) view).getText().toString());
            }
        }
        return rows;
    }
}
