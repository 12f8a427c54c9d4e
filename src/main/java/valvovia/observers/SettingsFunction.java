/*
 * Wraps SettingsFragment callbacks in a Kotlin Function1, so one class can serve fifteen callers.
 * The int given at construction selects a static handler, the argument is cast to the type that
 * handler takes, and its return value is passed back. Codes 0 to 13 each have a branch, and any
 * other code goes to the theme-flag handler. Argument types differ by code: UserRegionData for 0,
 * Integer for 3, VideoQuality for 6, SingleEvent for 9 to 12, and Boolean for the rest, so a
 * mismatched value throws ClassCastException.
 */
package valvovia.observers;

import kotlin.jvm.functions.Function1;

import alnera.ru.ctv.ui.fragments.SettingsFragment;
import alnera.ru.domain.VideoQuality;
import alnera.ru.domain.models.UserRegionData;
import alnera.ru.domain.utils.SingleEvent;

public final class SettingsFunction implements Function1 {
    /**
     * Fixed per instance; a value outside 0 to 13 is not rejected but selects the default branch.
     */
    public final int switching_field;
    public final SettingsFragment fragment;

    public SettingsFunction(SettingsFragment settingsFragment, int i) {
        this.switching_field = i;
        this.fragment = settingsFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Example: new SettingsFunction(f, 3) applied to Integer 30 calls
        // onTimerTimeChanged$lambda$67(f, 30) and returns its result.
        switch (this.switching_field) {
            case 0:
                return SettingsFragment.onUserRegionDataLoaded$lambda$55(this.fragment, (UserRegionData) obj);
            case 1:
                return SettingsFragment.onTrafficFlagChanged$lambda$63(this.fragment, (Boolean) obj);
            case 2:
                return SettingsFragment.onTimerFlagChanged$lambda$65(this.fragment, (Boolean) obj);
            case 3:
                return SettingsFragment.onTimerTimeChanged$lambda$67(this.fragment, (Integer) obj);
            case 4:
                return SettingsFragment.onSoundFlagChanged$lambda$61(this.fragment, (Boolean) obj);
            case 5:
                return SettingsFragment.onBrightnessFlagChanged$lambda$75(this.fragment, (Boolean) obj);
            case 6:
                return SettingsFragment.onQualityChanged$lambda$80(this.fragment, (VideoQuality) obj);
            case 7:
                return SettingsFragment.onSaveQualityFlagChanged$lambda$77(this.fragment, (Boolean) obj);
            case 8:
                return SettingsFragment.onOpenLastChannelFlagChanged$lambda$84(this.fragment, (Boolean) obj);
            case 9:
                return SettingsFragment.onQualityDialogEvent$lambda$3(this.fragment, (SingleEvent) obj);
            case 10:
                return SettingsFragment.onTimeDialogEvent$lambda$4(this.fragment, (SingleEvent) obj);
            case 11:
                return SettingsFragment.onThemeDialogEvent$lambda$5(this.fragment, (SingleEvent) obj);
            case 12:
                return SettingsFragment.onToastEvent$lambda$6(this.fragment, (SingleEvent) obj);
            case 13:
                return SettingsFragment.onMuteLastChannelFlagChanged$lambda$73(this.fragment, (Boolean) obj);
            default:
                return SettingsFragment.onThemeFlagChanged$lambda$51(this.fragment, (Boolean) obj);
        }
    }
}
