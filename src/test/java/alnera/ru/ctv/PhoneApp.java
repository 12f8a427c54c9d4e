package alnera.ru.ctv;

import android.view.View;

import org.junit.BeforeClass;

/** The app on a phone for the player's tests: as TvApp, on a phone, whose player shows its controls on a tap. */
public abstract class PhoneApp extends TvApp {
    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("app.qualifiers", "");
        backend = StartHost.startBackend(0);
        StartHost.device();
    }

    /** A tap on the player, which shows or hides its controls. */
    protected void tap() throws Exception {
        View player = StartHost.find("frame_player");
        PlayerDevice.swipe(player, player.getWidth() / 2f, player.getHeight() / 2f, player.getHeight() / 2f);
        run("wait 0.5");
    }
}
