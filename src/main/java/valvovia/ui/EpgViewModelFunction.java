/*
 * Lets one Function1 class stand for three EpgChannelsViewModel callbacks. The int given at
 * construction picks which static view-model method invoke calls, and invoke passes the stored
 * view model together with the argument, cast to the type that method takes.
 */
package valvovia.ui;

import kotlin.jvm.functions.Function1;

import alnera.ru.ctv.ui.fragments.epg.EpgChannelsState;
import alnera.ru.ctv.ui.fragments.epg.EpgChannelsViewModel;
import alnera.ru.domain.utils.DataState;

public final class EpgViewModelFunction implements Function1 {
    public final int postMultilineChange_multiLineTextStart;
    public final EpgChannelsViewModel viewModel;

    /**
     * Index 0 expects a DataState, 1 an EpgChannelsState, and any other value a Throwable; a wrong
     * argument type fails in invoke, not here.
     */
    public EpgViewModelFunction(EpgChannelsViewModel epgChannelsViewModel, int index) {
        this.postMultilineChange_multiLineTextStart = index;
        this.viewModel = epgChannelsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.postMultilineChange_multiLineTextStart) {
            case 0:
                return EpgChannelsViewModel.mapDataStateToState(this.viewModel, (DataState) obj);
            case 1:
                return EpgChannelsViewModel.emitLoadedState(this.viewModel, (EpgChannelsState) obj);
            // Every index other than 0 and 1, including negative values, handles errors through
            // this case.
            default:
                return EpgChannelsViewModel.handleLoadError(this.viewModel, (Throwable) obj);
        }
    }
}
