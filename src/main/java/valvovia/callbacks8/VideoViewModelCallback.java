/*
 * Adapts four VideoViewModel handlers to Function1 for packs, quality channels, EPG state and
 * teleport data. Each instance is bound to one view model and one kind, and invoke returns
 * whatever the chosen handler returns.
 */
package valvovia.callbacks8;

import java.util.List;

import kotlin.jvm.functions.Function1;

import alnera.ru.common.utils.DataState;
import alnera.ru.ctv.ui.fragments.viewmodels.VideoViewModel;

/**
 * Kinds 0, 1 and the default take a List. Kind 2 takes the DataState from alnera.ru.common.utils,
 * not the domain one.
 */
public final class VideoViewModelCallback implements Function1 {
    public final int kind;
    public final VideoViewModel model;

    public VideoViewModelCallback(VideoViewModel videoViewModel, int i) {
        this.kind = i;
        this.model = videoViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kinds 0–2 match exactly; any other kind, 3 included, goes to the teleport handler.
        switch (this.kind) {
            case 0:
                return VideoViewModel.onPacksLoaded(this.model, (List) obj);
            case 1:
                return VideoViewModel.onQualityChannelsLoaded(this.model, (List) obj);
            case 2:
                return VideoViewModel.onEpgStateChanged(this.model, (DataState) obj);
            default:
                return VideoViewModel.onTeleportDataLoaded(this.model, (List) obj);
        }
    }
}
