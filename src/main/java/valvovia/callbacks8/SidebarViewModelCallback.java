/*
 * Adapts five SidebarViewModel handlers to Function1, with each instance bound to one view model.
 * invoke routes by kind. Every branch except kind 3 expects an OpenData, and kind 3 expects the
 * Throwable from a failed start.
 */
package valvovia.callbacks8;

import kotlin.jvm.functions.Function1;

import alnera.ru.ctv.ui.fragments.viewmodels.SidebarViewModel;
import alnera.ru.domain.models.OpenData;

public final class SidebarViewModelCallback implements Function1 {
    public final int kind;
    public final SidebarViewModel model;

    public SidebarViewModelCallback(SidebarViewModel sidebarViewModel, int i) {
        this.kind = i;
        this.model = sidebarViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The default covers kind 4 and any larger value, and it opens the kids player.
        switch (this.kind) {
            case 0:
                return SidebarViewModel.processIntentOpenData(this.model, (OpenData) obj);
            case 1:
                return SidebarViewModel.exitFromKidsOpenData(this.model, (OpenData) obj);
            case 2:
                return SidebarViewModel.startAppOpenData(this.model, (OpenData) obj);
            case 3:
                return SidebarViewModel.onStartAppError(this.model, (Throwable) obj);
            default:
                return SidebarViewModel.openKidsPlayerOpenData(this.model, (OpenData) obj);
        }
    }
}
