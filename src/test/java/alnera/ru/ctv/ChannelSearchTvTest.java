/*
 * Starts the TV app and drives the search with typed text, reading the visible channel names and
 * the info text after each step.
 */
package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/** On a TV: the channel list, its search from the sidebar's Search icon, and the "nothing found" text. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ChannelSearchTvTest extends TvApp {
    @Test
    public void searchFiltersTheListAndSaysWhenNothingIsFound() throws Exception {
        start();
        assertTrue(texts("channel_name_text_view").contains("5. Cinema Plus"));

        run("click sidebar_search", "wait 2", "type News", "wait 2");
        assertEquals(List.of("2. News 24"), texts("channel_name_text_view"));

        // Typing appends to the field, so the query becomes Newszzz, as the expected text shows.
        run("type zzz", "wait 2");
        // No channel matches, so the list is empty.
        assertEquals(List.of(), texts("channel_name_text_view"));
        assertEquals(List.of("Nothing found for “Newszzz”"), texts("info_text_view"));
    }
}
