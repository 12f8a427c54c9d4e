package alnera.ru.ctv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import alnera.ru.domain.ManualDI;

/**
 * On a phone: once the push permission is answered the onboarding goes on to the VPN warning (a VPN is on), whose
 * "don't show again" and button close it for good.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OnboardingVpnPhoneTest extends PhoneApp {
    @Test
    public void afterThePushPermissionTheVpnWarningShowsAndCanBeTurnedOff() throws Exception {
        start();
        run("vpn on", "permission deny", "wait 3");
        assertEquals(List.of("VPN is on"), texts("title_text_view"));

        run("click do_not_show_again_check_box", "click cancel_button", "wait 1");
        assertTrue(texts("title_text_view").isEmpty());
        assertFalse(ManualDI.INSTANCE.providePresetsRepository(RuntimeEnvironment.getApplication()).isVpnDialogAllowedByUser());
    }
}
