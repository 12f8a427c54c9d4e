package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/** On a TV: the empty favourites filter's hint, a favourite made by a long press, and the filter showing it. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FavouritesTvTest extends TvApp {
    @Test
    public void longPressMakesAFavouriteAndTheFilterShowsOnlyFavourites() throws Exception {
        start();
        run("click sidebar_favorite", "wait 2");
        assertEquals(List.of("Hold OK on a channel to add it to favourites"), texts("info_text_view"));

        run("click sidebar_favorite", "wait 2", "longclick 2. News 24", "wait 2", "click sidebar_favorite", "wait 2");
        assertEquals(List.of("2. News 24"), texts("channel_name_text_view"));
    }
}
