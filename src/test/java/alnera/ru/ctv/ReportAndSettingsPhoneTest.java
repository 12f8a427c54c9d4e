package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import alnera.ru.domain.ManualDI;
import alnera.ru.domain.PresetsRepository;

/**
 * The report and Settings where a phone differs: the sidebar's report goes straight to the e-mail, with no post to the feedback
 * server; Settings shows the phone's gesture and traffic rows, whose choices are saved.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ReportAndSettingsPhoneTest extends PhoneApp {
    @Test
    public void reportMailsAndPhoneRowsAreSaved() throws Exception {
        mailApp();
        start();
        run("key back", "wait 2", "click sidebar_send_email", "wait 1", "click send_button", "wait 3");
        assertEquals(Intent.ACTION_SENDTO, started(Intent.ACTION_CHOOSER).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        assertTrue(backend.requests().stream().noneMatch(c -> c.path.equals("/api/v4/feedback")));

        PresetsRepository presets = ManualDI.providePresetsRepository(RuntimeEnvironment.getApplication());
        boolean sound = presets.getSoundSettings();
        boolean brightness = presets.getBrightnessSettings();
        boolean traffic = presets.getMobilePriority();
        run("click sidebar_settings", "wait 2", "click sound_switch", "click brightness_switch", "click traffic_switch", "wait 1");
        assertEquals(!sound, presets.getSoundSettings());
        assertEquals(!brightness, presets.getBrightnessSettings());
        assertEquals(!traffic, presets.getMobilePriority());
    }
}
