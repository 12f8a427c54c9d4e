package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/** Job 7 on a TV: the remote's digits open the dialog with the matching channels; one opens; no match closes it. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChannelByNumberTvTest extends TvApp {
    @Test
    public void remoteDigitsOpenTheMatchingChannelOrSayNoneMatches() throws Exception {
        start();
        run("key 2", "wait 1");
        assertEquals(List.of("2 _ _"), texts("text_view_searchable_number"));
        assertEquals(List.of("News 24"), texts("text_view_name_of_channel"));

        int before = backend.requests().size();
        run("click News 24", "wait 3");
        assertEquals(List.of(), texts("text_view_searchable_number"));
        assertTrue(backend.requests().subList(before, backend.requests().size()).stream()
                .anyMatch(call -> call.path.startsWith("/hls/2/")));

        run("key 9", "wait 1");
        assertEquals(List.of("Channel not found"), texts("text_view_channels_not_found"));
        run("wait 6");
        assertEquals(List.of(), texts("text_view_searchable_number"));
    }
}
