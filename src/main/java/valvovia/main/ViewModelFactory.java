/*
 * Builds one of seven view models on each get() call. Each instance is bound to an application
 * component, a view-model component and a providerId fixed at construction. get() switches on that
 * id and passes the constructor objects fetched from providers on the application component. It
 * also creates fresh use-case objects around repositories reached through the view-model
 * component's component field. Each call builds a new view model; fetched dependencies are
 * whatever their providers return.
 */
package valvovia.main;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import alnera.ru.common.repositories.AuthorizeRepository;
import alnera.ru.common.repositories.EpgRepository;
import alnera.ru.common.usecases.authorization.SendFingerprintUseCase;
import alnera.ru.common.usecases.epg.AdCodeEpgUseCase;
import alnera.ru.common.usecases.epg.CurrentAndNextEpgUseCase;
import alnera.ru.common.usecases.epg.CurrentEpgIdUseCase;
import alnera.ru.common.usecases.epg.CurrentToDailyEpgUseCase;
import alnera.ru.common.usecases.epg.CurrentVitrinaEpgIdUseCase;
import alnera.ru.common.usecases.epg.RegionCodeUseCase;
import alnera.ru.common.usecases.language.LanguageUseCase;
import alnera.ru.ctv.ApplicationComponentImpl;
import alnera.ru.ctv.Billing.mvvm.Billing;
import alnera.ru.ctv.ViewModelComponentImpl;
import alnera.ru.ctv.ui.fragments.epg.EpgChannelsViewModel;
import alnera.ru.ctv.ui.fragments.viewmodels.ChannelListViewModel;
import alnera.ru.ctv.ui.fragments.viewmodels.EpgViewModel;
import alnera.ru.ctv.ui.fragments.viewmodels.MainViewModel;
import alnera.ru.ctv.ui.fragments.viewmodels.SettingsViewModel;
import alnera.ru.ctv.ui.fragments.viewmodels.SidebarViewModel;
import alnera.ru.ctv.ui.fragments.viewmodels.VideoViewModel;
import alnera.ru.domain.PresetsRepository;
import alnera.ru.domain.channel.ChannelRepository;
import alnera.ru.domain.config.ConfigRepository;
import alnera.ru.domain.config.ConfigUseCase;
import alnera.ru.domain.models.ConditionsData;
import alnera.ru.domain.nsk.NskUseCase;
import alnera.ru.domain.playlist.PlaylistRepository;
import alnera.ru.domain.playlist.PlaylistUseCase;
import alnera.ru.domain.repositories.AutoPauseRepository;
import alnera.ru.domain.repositories.FavouritesRepository;
import alnera.ru.domain.repositories.MuteRepository;
import alnera.ru.domain.usecases.AutoPauseUseCase;
import alnera.ru.domain.usecases.ChannelListUseCase;
import alnera.ru.domain.usecases.ChannelsDisplayModeUseCase;
import alnera.ru.domain.usecases.FavouriteUseCase;
import alnera.ru.domain.usecases.MuteUseCase;
import alnera.ru.domain.usecases.OnCreateUseCase;
import alnera.ru.domain.usecases.PlayerErrorUseCase;
import alnera.ru.domain.usecases.PlayerPlaylistUseCase;
import alnera.ru.domain.usecases.PoliciesUseCase;
import alnera.ru.domain.usecases.PremiumIconUseCase;
import alnera.ru.domain.usecases.PushUseCase;
import alnera.ru.domain.usecases.RegionsUseCase;
import alnera.ru.domain.usecases.ReturnFromKidsUseCase;
import alnera.ru.domain.usecases.StartAppUseCase;
import alnera.ru.domain.usecases.TimeDiffUseCase;
import alnera.ru.domain.usecases.UpdatePlaylistUseCase;
import alnera.ru.domain.usecases.UserRegionUseCase;
import alnera.ru.domain.usecases.onboarding.OnboardingUseCase;
import alnera.ru.domain.utils.models.Configuration;
import alnera.ru.domain.vitrina.VitrinaUseCase;

public final class ViewModelFactory implements Provider {
    /**
     * Supplies the providers read directly, such as billingProvider, configUseCaseProvider and
     * presetsRepositoryProvider, plus the application context module.
     */
    public final ApplicationComponentImpl component;
    /**
     * Supplies createCurrentEpgUseCase and createKidsModeUseCase, and through its component field
     * the repositories wrapped in newly built use cases.
     */
    public final ViewModelComponentImpl activityComponent;
    /**
     * Ids 0 to 6 select a view model in get(); any other value makes get() throw AssertionError.
     */
    public final int providerId;

    public ViewModelFactory(ApplicationComponentImpl applicationComponentImpl, ViewModelComponentImpl viewModelComponentImpl, int providerId) {
        this.component = applicationComponentImpl;
        this.activityComponent = viewModelComponentImpl;
        this.providerId = providerId;
    }

    // providerId selects which view model is built
    @Override
    public Object get() {
        ViewModelComponentImpl viewModelComponentImpl = this.activityComponent;
        ApplicationComponentImpl applicationComponentImpl = this.component;
        int i = this.providerId;
        // Ids map in order: 0 channel list, 1 EPG channels, 2 EPG, 3 main, 4 settings, 5 sidebar,
        // 6 video. Providers return Object, so each value is cast. A provider bound to the wrong
        // type fails with ClassCastException only when its id is requested. Arguments must follow
        // each constructor's parameter order.
        switch (i) {
            case 0:
                // Two different PresetsRepository types are passed: the domain one from
                // domainPresetsRepositoryProvider first and the common one from
                // presetsRepositoryProvider near the end. ChannelListUseCase, FavouriteUseCase and
                // PremiumIconUseCase are created new for this view model. ConditionsData is
                // fetched twice: once for PremiumIconUseCase through the view-model component's
                // component field and once straight from the application component.
                return new ChannelListViewModel(
                        (PresetsRepository) applicationComponentImpl.domainPresetsRepositoryProvider.get(),
                        viewModelComponentImpl.createCurrentEpgUseCase(),
                        new ChannelListUseCase((PlaylistRepository) viewModelComponentImpl.component.playlistRepositoryProvider.get()),
                        new FavouriteUseCase((FavouritesRepository) viewModelComponentImpl.component.favouritesRepositoryProvider.get(),
                                (PresetsRepository) viewModelComponentImpl.component.domainPresetsRepositoryProvider.get()),
                        viewModelComponentImpl.createKidsModeUseCase(),
                        new PremiumIconUseCase((ConfigRepository) viewModelComponentImpl.component.configRepositoryProvider.get(),
                                (ConditionsData) viewModelComponentImpl.component.conditionsDataProvider.get()),
                        (Billing) applicationComponentImpl.billingProvider.get(),
                        (ConditionsData) applicationComponentImpl.conditionsDataProvider.get(),
                        (alnera.ru.common.repositories.presets.PresetsRepository) applicationComponentImpl.presetsRepositoryProvider.get(),
                        (ConfigUseCase) applicationComponentImpl.configUseCaseProvider.get());
            case 1:
                // Receives a new ChannelListUseCase, the application context taken from Hilt's
                // application context module, and both presets repository types.
                return new EpgChannelsViewModel(
                        new ChannelListUseCase((PlaylistRepository) viewModelComponentImpl.component.playlistRepositoryProvider.get()),
                        ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponentImpl.applicationContextModule),
                        (PresetsRepository) applicationComponentImpl.domainPresetsRepositoryProvider.get(),
                        (alnera.ru.common.repositories.presets.PresetsRepository) applicationComponentImpl.presetsRepositoryProvider.get());
            case 2:
                // The PlaylistRepository argument comes straight from the application component.
                // The EpgRepository wrapped in CurrentToDailyEpgUseCase is reached through the
                // view-model component's component field.
                return new EpgViewModel(
                        (PresetsRepository) applicationComponentImpl.domainPresetsRepositoryProvider.get(),
                        new CurrentToDailyEpgUseCase((EpgRepository) viewModelComponentImpl.component.epgRepositoryProvider.get()),
                        (PlaylistRepository) applicationComponentImpl.playlistRepositoryProvider.get());
            case 3:
                // The largest constructor. Two different TimeDiffUseCase classes are built: the
                // domain one around ConfigRepository and, fully qualified, the common epg one
                // around EpgRepository. RegionCodeUseCase takes EpgRepository plus the common
                // PlaylistRepository from commonPlaylistRepositoryProvider, not the domain one.
                // Kids-mode and current-EPG use cases come from the view-model component's create
                // methods, and MuteUseCase, UserRegionUseCase and SendFingerprintUseCase are built
                // new.
                return new MainViewModel(
                        (ConfigUseCase) applicationComponentImpl.configUseCaseProvider.get(),
                        (VitrinaUseCase) applicationComponentImpl.vitrinaUseCaseProvider.get(),
                        (NskUseCase) applicationComponentImpl.nskUseCaseProvider.get(),
                        (PresetsRepository) applicationComponentImpl.domainPresetsRepositoryProvider.get(),
                        (ConditionsData) applicationComponentImpl.conditionsDataProvider.get(),
                        new AdCodeEpgUseCase((EpgRepository) viewModelComponentImpl.component.epgRepositoryProvider.get()),
                        (StartAppUseCase) applicationComponentImpl.startAppUseCaseProvider.get(),
                        (PushUseCase) applicationComponentImpl.pushUseCaseProvider.get(),
                        viewModelComponentImpl.createKidsModeUseCase(),
                        (OnboardingUseCase) applicationComponentImpl.onboardingUseCaseProvider.get(),
                        (RegionsUseCase) applicationComponentImpl.regionsUseCaseProvider.get(),
                        (OnCreateUseCase) applicationComponentImpl.onCreateUseCaseProvider.get(),
                        (UpdatePlaylistUseCase) applicationComponentImpl.updatePlaylistUseCaseProvider.get(),
                        (PoliciesUseCase) applicationComponentImpl.policiesUseCaseProvider.get(),
                        viewModelComponentImpl.createCurrentEpgUseCase(),
                        new TimeDiffUseCase((ConfigRepository) viewModelComponentImpl.component.configRepositoryProvider.get()),
                        new UserRegionUseCase((PresetsRepository) viewModelComponentImpl.component.domainPresetsRepositoryProvider.get()),
                        (LanguageUseCase) applicationComponentImpl.languageUseCaseProvider.get(),
                        new MuteUseCase((MuteRepository) applicationComponentImpl.muteRepositoryProvider.get()),
                        (PlaylistUseCase) applicationComponentImpl.playlistUseCaseProvider.get(),
                        (ReturnFromKidsUseCase) applicationComponentImpl.returnFromKidsUseCaseProvider.get(),
                        new alnera.ru.common.usecases.epg.TimeDiffUseCase((EpgRepository) viewModelComponentImpl.component.epgRepositoryProvider.get()),
                        new RegionCodeUseCase((EpgRepository) viewModelComponentImpl.component.epgRepositoryProvider.get(),
                                (alnera.ru.common.repositories.PlaylistRepository) viewModelComponentImpl.component.commonPlaylistRepositoryProvider.get()),
                        (ConfigRepository) applicationComponentImpl.configRepositoryProvider.get(),
                        (ChannelRepository) applicationComponentImpl.channelRepositoryProvider.get(),
                        new SendFingerprintUseCase((AuthorizeRepository) viewModelComponentImpl.component.authorizeRepositoryProvider.get()),
                        (alnera.ru.common.repositories.presets.PresetsRepository) applicationComponentImpl.presetsRepositoryProvider.get());
            case 4:
                // Gets region, playlist-update and language use cases from the application
                // component, a current-EPG use case from the view-model component, and both
                // presets repository types.
                return new SettingsViewModel(
                        (PresetsRepository) applicationComponentImpl.domainPresetsRepositoryProvider.get(),
                        (ConditionsData) applicationComponentImpl.conditionsDataProvider.get(),
                        (RegionsUseCase) applicationComponentImpl.regionsUseCaseProvider.get(),
                        (UpdatePlaylistUseCase) applicationComponentImpl.updatePlaylistUseCaseProvider.get(),
                        viewModelComponentImpl.createCurrentEpgUseCase(),
                        (LanguageUseCase) applicationComponentImpl.languageUseCaseProvider.get(),
                        (alnera.ru.common.repositories.presets.PresetsRepository) applicationComponentImpl.presetsRepositoryProvider.get());
            case 5:
                // The first eight arguments match case 0 in type and order: presets, current EPG,
                // channel list, favourites, kids mode, premium icon, Billing and ConditionsData.
                // After them come start-app, configuration, mute, push, return-from-kids and
                // display-mode dependencies, then the common presets repository.
                return new SidebarViewModel(
                        (PresetsRepository) applicationComponentImpl.domainPresetsRepositoryProvider.get(),
                        viewModelComponentImpl.createCurrentEpgUseCase(),
                        new ChannelListUseCase((PlaylistRepository) viewModelComponentImpl.component.playlistRepositoryProvider.get()),
                        new FavouriteUseCase((FavouritesRepository) viewModelComponentImpl.component.favouritesRepositoryProvider.get(),
                                (PresetsRepository) viewModelComponentImpl.component.domainPresetsRepositoryProvider.get()),
                        viewModelComponentImpl.createKidsModeUseCase(),
                        new PremiumIconUseCase((ConfigRepository) viewModelComponentImpl.component.configRepositoryProvider.get(),
                                (ConditionsData) viewModelComponentImpl.component.conditionsDataProvider.get()),
                        (Billing) applicationComponentImpl.billingProvider.get(),
                        (ConditionsData) applicationComponentImpl.conditionsDataProvider.get(),
                        (StartAppUseCase) applicationComponentImpl.startAppUseCaseProvider.get(),
                        (Configuration) applicationComponentImpl.configurationProvider.get(),
                        (MuteRepository) applicationComponentImpl.muteRepositoryProvider.get(),
                        (PushUseCase) applicationComponentImpl.pushUseCaseProvider.get(),
                        (ReturnFromKidsUseCase) applicationComponentImpl.returnFromKidsUseCaseProvider.get(),
                        (ChannelsDisplayModeUseCase) applicationComponentImpl.channelsDisplayModeUseCaseProvider.get(),
                        (alnera.ru.common.repositories.presets.PresetsRepository) applicationComponentImpl.presetsRepositoryProvider.get());
            case 6:
                // createCurrentEpgUseCase is called twice: once for a direct argument and once to
                // build CurrentEpgIdUseCase. EpgRepository is fetched twice, for
                // CurrentAndNextEpgUseCase and CurrentVitrinaEpgIdUseCase, and AutoPauseUseCase
                // wraps the view-model component's auto-pause repository.
                return new VideoViewModel(
                        (PlaylistUseCase) applicationComponentImpl.playlistUseCaseProvider.get(),
                        (ConfigUseCase) applicationComponentImpl.configUseCaseProvider.get(),
                        (PresetsRepository) applicationComponentImpl.domainPresetsRepositoryProvider.get(),
                        (Billing) applicationComponentImpl.billingProvider.get(),
                        new CurrentAndNextEpgUseCase((EpgRepository) viewModelComponentImpl.component.epgRepositoryProvider.get()),
                        viewModelComponentImpl.createCurrentEpgUseCase(),
                        (PlayerErrorUseCase) applicationComponentImpl.playerErrorUseCaseProvider.get(),
                        new MuteUseCase((MuteRepository) applicationComponentImpl.muteRepositoryProvider.get()),
                        (Configuration) applicationComponentImpl.configurationProvider.get(),
                        (ReturnFromKidsUseCase) applicationComponentImpl.returnFromKidsUseCaseProvider.get(),
                        (LanguageUseCase) applicationComponentImpl.languageUseCaseProvider.get(),
                        (PlayerPlaylistUseCase) applicationComponentImpl.playerPlaylistUseCaseProvider.get(),
                        new CurrentEpgIdUseCase(viewModelComponentImpl.createCurrentEpgUseCase()),
                        new CurrentVitrinaEpgIdUseCase((EpgRepository) viewModelComponentImpl.component.epgRepositoryProvider.get()),
                        (alnera.ru.common.repositories.presets.PresetsRepository) applicationComponentImpl.presetsRepositoryProvider.get(),
                        new AutoPauseUseCase((AutoPauseRepository) viewModelComponentImpl.component.autoPauseRepositoryProvider.get()));
            default:
                // The error carries the bad id; for example, providerId 7 is accepted by the
                // constructor and fails only here, on the first get().
                throw new AssertionError(i);
        }
    }

}
