/*
 * Adapts four SettingsViewModel handlers to Function1. User-region loading uses kind 0 for success
 * and kind 1 for errors, and playlist updates use kind 2 and the default. invoke casts the
 * argument to Data, Throwable or UpdatePlaylistDataResult to match.
 */
package valvovia.callbacks8;

import kotlin.jvm.functions.Function1;

import alnera.ru.ctv.ui.fragments.viewmodels.SettingsViewModel;
import alnera.ru.domain.models.Data;
import alnera.ru.domain.models.UpdatePlaylistDataResult;

public final class SettingsViewModelCallback implements Function1 {
    public final int kind;
    public final SettingsViewModel model;

    public SettingsViewModelCallback(SettingsViewModel settingsViewModel, int i) {
        this.kind = i;
        this.model = settingsViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any kind above 2 is treated as a playlist-update error, so its argument must be a
        // Throwable.
        switch (this.kind) {
            case 0:
                return SettingsViewModel.userRegionData(this.model, (Data) obj);
            case 1:
                return SettingsViewModel.userRegionError(this.model, (Throwable) obj);
            case 2:
                return SettingsViewModel.updatePlaylistResult(this.model, (UpdatePlaylistDataResult) obj);
            default:
                return SettingsViewModel.updatePlaylistError(this.model, (Throwable) obj);
        }
    }
}
