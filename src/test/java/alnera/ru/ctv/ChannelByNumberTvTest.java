package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * On a TV: the remote's digits open the dialog with the matching channels; the focused one opens when its fill
 * ends, or at once with the centre key; no match closes it.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChannelByNumberTvTest extends TvApp {
    @Test
    public void remoteDigitsOpenTheMatchingChannelOrSayNoneMatches() throws Exception {
        start();
        int before = backend.requests().size();
        run("key 3", "key DPAD_DOWN");
        View row = StartHost.views().stream().filter(View::isFocused).reduce((below, top) -> top).get();
        assertEquals("Sport Arena", ((TextView) row.findViewById(R.id.text_view_name_of_channel)).getText().toString());
        assertTrue(opens("/hls/3/", before));

        run("key 2", "wait 1");
        assertEquals(List.of("2 _ _"), texts("text_view_searchable_number"));
        assertEquals(List.of("News 24"), texts("text_view_name_of_channel"));
        before = backend.requests().size();
        run("key DPAD_DOWN", "key DPAD_CENTER");
        assertTrue(opens("/hls/2/", before));
        assertEquals(List.of(), texts("text_view_searchable_number"));

        run("key 9", "wait 1");
        assertEquals(List.of("Channel not found"), texts("text_view_channels_not_found"));
        run("wait 6");
        assertEquals(List.of(), texts("text_view_searchable_number"));
    }

    /** Runs the app until the stand-in is asked for the path after the given request, for up to 20 s. */
    private boolean opens(String path, int before) throws Exception {
        for (int second = 0; second < 20; second++) {
            run("wait 1");
            if (backend.requests().subList(before, backend.requests().size()).stream().anyMatch(call -> call.path.startsWith(path))) {
                return true;
            }
        }
        return false;
    }
}
