/*
 * Adapts RxJava Function mapping steps to static mapper methods. The constructor stores an id and
 * a Function1. apply uses the id to select a method, casts the stored function to that method's
 * expected type, passes the incoming item on, and returns the method's result as the mapped value.
 * Ids 0 to 2 go to view models, 3 to 21 to repository classes and PlaylistLocalSource, and 22 to
 * 28 plus the default to use-case classes. A mismatch between the id and the function's runtime
 * type throws ClassCastException when apply runs, not at construction.
 */
package valvovia.ui;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import alnera.ru.ctv.ui.fragments.epg.EpgChannelsViewModel;
import alnera.ru.ctv.ui.fragments.viewmodels.ChannelListViewModel;
import alnera.ru.ctv.ui.fragments.viewmodels.VideoViewModel;
import alnera.ru.data.repository.CategoriesChannel0RepositoryImpl;
import alnera.ru.data.repository.FavouritesRepositoryImpl;
import alnera.ru.data.repository.InfoBannerRepositoryImpl;
import alnera.ru.data.repository.PlaylistRepositoryImpl;
import alnera.ru.data.repository.config.ConfigRepositoryImpl;
import alnera.ru.data.repository.playlist.PlaylistLocalSource;
import alnera.ru.domain.usecases.ChannelListUseCase;
import alnera.ru.domain.usecases.KidsModeUseCase;
import alnera.ru.domain.usecases.LastViewedChannelUseCase;
import alnera.ru.domain.usecases.OpenFirstChannelUseCase;
import alnera.ru.domain.usecases.PoliciesUseCase;

import valvovia.channels.ChannelDataHolder;
import valvovia.callbacks3.InfoBannerSource;
import valvovia.data.ConnectionMapperFunction;
import valvovia.data.DaoDataFunction;
import valvovia.repository.FavouriteChannelFunction;
import valvovia.player.ViewModelFunction;
import valvovia.policies.PoliciesGateway;
import valvovia.callbacks6.FavouritesSource;
import valvovia.usecases.UseCaseFunction;
import valvovia.callbacks8.MixedActionFunction;
import valvovia.callbacks8.PlaylistActionFunction;

public final class ViewModelMapper implements Function {
    /**
     * Held under the general Function1 type, and each case casts it to a specific implementation,
     * so only the id makes the cast succeed or fail.
     */
    public final Function1 apply_mapper;
    public final int apply_id;

    /**
     * Takes the id first and the function second, in the same order as ViewModelConsumer, so both
     * adapters are built the same way.
     */
    public ViewModelMapper(int id, Function1 mapper) {
        this.apply_id = id;
        this.apply_mapper = mapper;
    }

    @Override
    public final Object apply(Object obj) {
        // The cases are grouped by owner: 4 to 8 go to FavouritesRepositoryImpl, 10 to 16 to
        // PlaylistRepositoryImpl, 17 to 20 to ConfigRepositoryImpl, and 25 to 28 to
        // OpenFirstChannelUseCase.
        switch (this.apply_id) {
            case 0:
                return EpgChannelsViewModel.invokeStateMapper((EpgViewModelFunction) this.apply_mapper, obj);
            case 1:
                return ChannelListViewModel.invokeMapper((MixedActionFunction) this.apply_mapper, obj);
            case 2:
                return VideoViewModel.mapChannelsList((ViewModelFunction) this.apply_mapper, obj);
            case 3:
                // ConnectionMapperFunction is the most shared type here, used by ids 3, 7, 10, 11,
                // 13, 15, 16, 18, 19, 20 and 21, so its cast succeeds for any of them and only the
                // id picks the mapper.
                return CategoriesChannel0RepositoryImpl.applyCategoriesMapper((ConnectionMapperFunction) this.apply_mapper, obj);
            case 4:
                return FavouritesRepositoryImpl.invokeToggleMapper((FavouriteChannelFunction) this.apply_mapper, obj);
            case 5:
                // ChannelDataHolder serves ids 5, 17 and 23, across three different owner classes.
                return FavouritesRepositoryImpl.invokeRemoveMapper((ChannelDataHolder) this.apply_mapper, obj);
            case 6:
                return FavouritesRepositoryImpl.invokeSortMapper((FavouritesSource) this.apply_mapper, obj);
            case 7:
                return FavouritesRepositoryImpl.invokeFavouriteMapper((ConnectionMapperFunction) this.apply_mapper, obj);
            case 8:
                // FavouriteChannelFunction is taken only by ids 4 and 8, and the id decides
                // whether the toggle or the add mapper runs.
                return FavouritesRepositoryImpl.invokeAddMapper((FavouriteChannelFunction) this.apply_mapper, obj);
            case 9:
                return InfoBannerRepositoryImpl.invokeBannerMapper((InfoBannerSource) this.apply_mapper, obj);
            case 10:
                return PlaylistRepositoryImpl.invokeFlowableBooleanFunction((ConnectionMapperFunction) this.apply_mapper, obj);
            case 11:
                return PlaylistRepositoryImpl.invokeKidsBooleanFunction((ConnectionMapperFunction) this.apply_mapper, obj);
            case 12:
                // PlaylistActionFunction is used only by ids 12 and 14 in this switch; the other
                // PlaylistRepositoryImpl ids take ConnectionMapperFunction.
                return PlaylistRepositoryImpl.invokeListMapper((PlaylistActionFunction) this.apply_mapper, obj);
            case 13:
                return PlaylistRepositoryImpl.invokeBooleanFunction((ConnectionMapperFunction) this.apply_mapper, obj);
            case 14:
                return PlaylistRepositoryImpl.invokePublisherFunction((PlaylistActionFunction) this.apply_mapper, obj);
            case 15:
                return PlaylistRepositoryImpl.invokePlaylistMapper((ConnectionMapperFunction) this.apply_mapper, obj);
            case 16:
                return PlaylistRepositoryImpl.invokeDataStateFunction((ConnectionMapperFunction) this.apply_mapper, obj);
            case 17:
                return ConfigRepositoryImpl.mapEpgCategory((ChannelDataHolder) this.apply_mapper, obj);
            case 18:
                return ConfigRepositoryImpl.mapUserMinutesFlowable((ConnectionMapperFunction) this.apply_mapper, obj);
            case 19:
                return ConfigRepositoryImpl.mapMidrollEnabled((ConnectionMapperFunction) this.apply_mapper, obj);
            case 20:
                return ConfigRepositoryImpl.mapUserMinutes((ConnectionMapperFunction) this.apply_mapper, obj);
            case 21:
                return PlaylistLocalSource.applyChannelsSingle((ConnectionMapperFunction) this.apply_mapper, obj);
            case 22:
                // UseCaseFunction serves ids 22, 26, 27 and 28, while MixedActionFunction serves 1
                // and 25, which belong to a view model and a use case.
                return ChannelListUseCase.invokeChannelListMapper((UseCaseFunction) this.apply_mapper, obj);
            case 23:
                return KidsModeUseCase.invokeOpenDataFunction((ChannelDataHolder) this.apply_mapper, obj);
            case 24:
                // Id 24 is the only case that takes a DaoDataFunction.
                return LastViewedChannelUseCase.invokeLastChannelFunction((DaoDataFunction) this.apply_mapper, obj);
            case 25:
                return OpenFirstChannelUseCase.invokeAsObservableSource((MixedActionFunction) this.apply_mapper, obj);
            case 26:
                return OpenFirstChannelUseCase.invokeAsOpenFirstChannel((UseCaseFunction) this.apply_mapper, obj);
            case 27:
                return OpenFirstChannelUseCase.invokeAsPlaylistObservable((UseCaseFunction) this.apply_mapper, obj);
            case 28:
                return OpenFirstChannelUseCase.invokeAsObservableSourceValue((UseCaseFunction) this.apply_mapper, obj);
            // Any id above 28 or below 0, for example 29, maps through PoliciesUseCase and needs a
            // PoliciesGateway.
            default:
                return PoliciesUseCase.invokeUserAgreementMapper((PoliciesGateway) this.apply_mapper, obj);
        }
    }
}
