/*
 * Turns a Kotlin Function1 into an RxJava Consumer so that callback objects can be subscribed to
 * observables. The kind fixed at construction chooses one of thirty static helpers across the
 * settings, sidebar, video and quality view models and the channel, favourites and playlist
 * repositories. Each helper receives the function, cast to a concrete callback class, together
 * with the emitted value.
 */
package valvovia.callbacks8;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import alnera.ru.ctv.ViewModels.QualityViewModel;
import alnera.ru.ctv.ui.fragments.viewmodels.SettingsViewModel;
import alnera.ru.ctv.ui.fragments.viewmodels.SidebarViewModel;
import alnera.ru.ctv.ui.fragments.viewmodels.VideoViewModel;
import alnera.ru.data.repository.ChannelRepositoryImpl;
import alnera.ru.data.repository.FavouritesRepositoryImpl;
import alnera.ru.data.repository.PlaylistRepositoryImpl;

import valvovia.channels.ChannelDataHolder;
import valvovia.callbacks6.FavouritesSource;
import valvovia.repository.ErrorFunction;
import valvovia.repository.PlaylistChannelFunction;
import valvovia.repository.PlaylistIndexFunction;
import valvovia.data.ConnectionMapperFunction;
import valvovia.ui.MainCallback;
import valvovia.viewmodelcallbacks.QualityListFunction;
import valvovia.viewmodelcallbacks.ViewModelErrorFunction;

public final class ViewModelConsumer implements Consumer {
    /**
     * Selects the branch in accept. Values 0–28 are matched, and any other value, such as 29,
     * takes the default QualityViewModel callback.
     */
    public final int kind;
    /**
     * Stored as a Function1 but cast per kind, so the caller must supply the matching class, for
     * example a SettingsViewModelCallback for kind 0 or a SettingsDataFunction for kind 1. A
     * mismatch throws ClassCastException when the first value arrives.
     */
    public final Function1 function;

    public ViewModelConsumer(int i, Function1 function1) {
        this.kind = i;
        this.function = function1;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            // Kinds 0–3 serve the settings view model. Kinds 0, 2 and 3 take a
            // SettingsViewModelCallback, and only kind 1 expects a SettingsDataFunction.
            case 0:
                SettingsViewModel.invokeUserRegionError((SettingsViewModelCallback) this.function, obj);
                return;
            case 1:
                SettingsViewModel.invokeReportRegion((SettingsDataFunction) this.function, obj);
                return;
            case 2:
                SettingsViewModel.invokeUpdatePlaylistResult((SettingsViewModelCallback) this.function, obj);
                return;
            case 3:
                SettingsViewModel.invokeUpdatePlaylistError((SettingsViewModelCallback) this.function, obj);
                return;
            // Kinds 4–8 all expect a SidebarViewModelCallback and pass sidebar events on.
            case 4:
                SidebarViewModel.onExitFromKidsNext((SidebarViewModelCallback) this.function, obj);
                return;
            case 5:
                SidebarViewModel.onProcessIntentNext((SidebarViewModelCallback) this.function, obj);
                return;
            case 6:
                SidebarViewModel.onStartAppEventNext((SidebarViewModelCallback) this.function, obj);
                return;
            case 7:
                SidebarViewModel.onProcessStartAppEventNext((SidebarViewModelCallback) this.function, obj);
                return;
            case 8:
                SidebarViewModel.onOpenKidsPlayerNext((SidebarViewModelCallback) this.function, obj);
                return;
            // Kinds 9–14 alternate. Kinds 9, 11 and 13 take a VideoViewModelCallback, and the
            // error kinds 10, 12 and 14 take a MainCallback.
            case 9:
                VideoViewModel.invokeQualityChannels((VideoViewModelCallback) this.function, obj);
                return;
            case 10:
                VideoViewModel.invokeChannelsError((MainCallback) this.function, obj);
                return;
            case 11:
                VideoViewModel.invokeChannelsResult((VideoViewModelCallback) this.function, obj);
                return;
            case 12:
                VideoViewModel.invokePacksError((MainCallback) this.function, obj);
                return;
            case 13:
                VideoViewModel.invokeTeleportResult((VideoViewModelCallback) this.function, obj);
                return;
            case 14:
                VideoViewModel.invokeTeleportError((MainCallback) this.function, obj);
                return;
            // Kinds 15–26 serve the repositories, and one callback class can appear under several
            // kinds: ConnectionMapperFunction is used by 16, 18, 23 and 24, so the kind, not the
            // function's class, picks the helper.
            case 15:
                ChannelRepositoryImpl.invokeChannelCallback((ChannelDataHolder) this.function, obj);
                return;
            case 16:
                FavouritesRepositoryImpl.invokeConsumer((ConnectionMapperFunction) this.function, obj);
                return;
            case 17:
                PlaylistRepositoryImpl.invokeShuffleConsumer((PlaylistChannelFunction) this.function, obj);
                return;
            case 18:
                PlaylistRepositoryImpl.invokeShuffleRefreshConsumer((ConnectionMapperFunction) this.function, obj);
                return;
            case 19:
                PlaylistRepositoryImpl.invokeUpdateErrorConsumer((ErrorFunction) this.function, obj);
                return;
            case 20:
                PlaylistRepositoryImpl.invokeFavouritesSourceConsumer((FavouritesSource) this.function, obj);
                return;
            case 21:
                PlaylistRepositoryImpl.invokeChannelSaveConsumer((ErrorFunction) this.function, obj);
                return;
            case 22:
                PlaylistRepositoryImpl.invokeDeleteSortConsumer((ChannelDataHolder) this.function, obj);
                return;
            case 23:
                PlaylistRepositoryImpl.invokeDeleteSaveConsumer((ConnectionMapperFunction) this.function, obj);
                return;
            case 24:
                PlaylistRepositoryImpl.invokeDeleteRefreshConsumer((ConnectionMapperFunction) this.function, obj);
                return;
            case 25:
                PlaylistRepositoryImpl.invokeSaveFavouriteConsumer((PlaylistIndexFunction) this.function, obj);
                return;
            case 26:
                PlaylistRepositoryImpl.invokeSaveFavouriteFallbackConsumer((PlaylistIndexFunction) this.function, obj);
                return;
            // Kind 27 and the default both take a QualityListFunction for QualityViewModel, while
            // kind 28 takes a ViewModelErrorFunction.
            case 27:
                QualityViewModel.invokeChannelCallback((QualityListFunction) this.function, obj);
                return;
            case 28:
                QualityViewModel.invokeSubscriber((ViewModelErrorFunction) this.function, obj);
                return;
            default:
                QualityViewModel.invokeCallback((QualityListFunction) this.function, obj);
                return;
        }
    }
}
