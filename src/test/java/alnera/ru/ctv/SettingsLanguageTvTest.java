/*
 * Opens Settings on a TV and picks the third language in the dialog's list. It checks that the
 * views now belong to a new context, and that Settings shows the chosen language and a translated
 * title.
 */
package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/** On a TV: Settings from the sidebar; the language row's choice is saved, recreates the activity and its texts. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SettingsLanguageTvTest extends TvApp {
    @Test
    public void pickedLanguageIsSavedAndTheActivityIsRecreated() throws Exception {
        start();
        run("click sidebar_settings", "wait 2");
        assertEquals(List.of("Settings"), texts("text_view_title"));
        run("click container_language", "wait 1");
        assertEquals(List.of("English", "Кыргызча", "Русский"), texts("text1"));

        Activity before = app.get();
        // The loop keeps the last ListView among the views on screen, taken to be the language
        // dialog's list.
        ListView list = null;
        for (View view : StartHost.views()) {
            list = view instanceof ListView ? (ListView) view : list;
        }
        // Position 2 is Русский in the order asserted above; the click goes straight to the
        // ListView rather than by text.
        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
        run("wait 3");
        // After recreation the first view's context differs from the activity saved before the
        // click.
        assertNotSame(before, StartHost.views().get(0).getContext());

        run("click sidebar_settings", "wait 2");
        assertEquals(List.of("Русский"), texts("language_name_text_view"));
        assertEquals(List.of("Настройки"), texts("text_view_title"));
    }
}
