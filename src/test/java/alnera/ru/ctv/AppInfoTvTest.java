package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import alnera.ru.ctv.Others.UserAgent;

/** On a TV: the app icon opens the app info with the version and the policy links; OK closes it. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppInfoTvTest extends TvApp {
    @Test
    public void appIconOpensTheAppInfo() throws Exception {
        start();
        run("click app_icon", "wait 1");
        assertEquals(List.of("Version " + UserAgent.getVersionName() + " (" + UserAgent.getVersionCode() + ")"), texts("versionText"));
        assertEquals(List.of("Personal data processing policy"), texts("privacy_policy_text_view"));
        assertEquals(List.of("Terms of use"), texts("terms_of_use_text_view"));

        run("click buttonCtvInfo", "wait 1");
        assertEquals(List.of(), texts("versionText"));
    }
}
