/*
 * Adapts five MainViewModel static handlers to a Kotlin Function1. The constructor fixes the view
 * model and a kind, and invoke casts its argument to the type that kind's handler needs and
 * returns the handler's result.
 */
package valvovia.callbacks8;

import kotlin.jvm.functions.Function1;

import alnera.ru.ctv.ui.fragments.viewmodels.MainViewModel;
import alnera.ru.domain.models.Data;
import alnera.ru.domain.models.OpenData;
import alnera.ru.domain.models.UpdatePlaylistDataResult;

public final class MainViewModelCallback implements Function1 {
    public final int kind;
    public final MainViewModel model;

    public MainViewModelCallback(MainViewModel mainViewModel, int i) {
        this.kind = i;
        this.model = mainViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kinds 0–3 are matched exactly. Any other kind, 4 included, posts the kids-player event,
        // so the argument must then be an OpenData or the cast throws.
        switch (this.kind) {
            case 0:
                return MainViewModel.setEpgTimeDiffFromMinutes(this.model, (Integer) obj);
            case 1:
                return MainViewModel.markRegionDialogCanShow(this.model, (Data) obj);
            case 2:
                return MainViewModel.setFirstChannelFromUpdate(this.model, (UpdatePlaylistDataResult) obj);
            case 3:
                return MainViewModel.postSetProfileTypeEvent(this.model, (OpenData) obj);
            default:
                return MainViewModel.postKidsPlayerEvent(this.model, (OpenData) obj);
        }
    }
}
