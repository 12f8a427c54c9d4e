/*
 * Builds VideoViewModel objects from sixteen injected dependencies. create stores one provider per
 * dependency, and each get call pulls a fresh value from every provider, in the constructor's
 * parameter order, then hands the values to newInstance, which calls the VideoViewModel
 * constructor. The factory has no state beyond these final provider fields and does no caching, so
 * each get returns a new view model. Whether its dependencies are shared with other view models
 * depends only on how each provider is bound. newInstance also lets code build the view model from
 * objects it already holds.
 */
package alnera.ru.ctv.ui.fragments.viewmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.common.usecases.epg.CurrentAndNextEpgUseCase;
import alnera.ru.common.usecases.epg.CurrentEpgIdUseCase;
import alnera.ru.common.usecases.epg.CurrentEpgUseCase;
import alnera.ru.common.usecases.epg.CurrentVitrinaEpgIdUseCase;
import alnera.ru.common.usecases.language.LanguageUseCase;
import alnera.ru.ctv.Billing.mvvm.Billing;
import alnera.ru.domain.PresetsRepository;
import alnera.ru.domain.config.ConfigUseCase;
import alnera.ru.domain.playlist.PlaylistUseCase;
import alnera.ru.domain.usecases.AutoPauseUseCase;
import alnera.ru.domain.usecases.MuteUseCase;
import alnera.ru.domain.usecases.PlayerErrorUseCase;
import alnera.ru.domain.usecases.PlayerPlaylistUseCase;
import alnera.ru.domain.usecases.ReturnFromKidsUseCase;
import alnera.ru.domain.utils.models.Configuration;

/**
 * The empty ScopeMetadata and QualifierMetadata values mark the bound VideoViewModel as unscoped
 * and unqualified.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoViewModel_Factory implements Factory<VideoViewModel> {
  /**
   * Storing providers defers every lookup until get runs, so building the factory resolves no
   * dependency.
   */
  private final Provider<PlaylistUseCase> playlistUseCaseProvider;

  private final Provider<ConfigUseCase> configUseCaseProvider;

  private final Provider<PresetsRepository> presetsRepositoryProvider;

  private final Provider<Billing> billingProvider;

  private final Provider<CurrentAndNextEpgUseCase> currentAndNextEpgUseCaseProvider;

  private final Provider<CurrentEpgUseCase> currentEpgUseCaseProvider;

  private final Provider<PlayerErrorUseCase> playerErrorUseCaseProvider;

  private final Provider<MuteUseCase> muteUseCaseProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<ReturnFromKidsUseCase> returnFromKidsUseCaseProvider;

  private final Provider<LanguageUseCase> languageUseCaseProvider;

  private final Provider<PlayerPlaylistUseCase> playerPlaylistUseCaseProvider;

  private final Provider<CurrentEpgIdUseCase> currentEpgIdUseCaseProvider;

  private final Provider<CurrentVitrinaEpgIdUseCase> currentVitrinaEpgIdUseCaseProvider;

  /**
   * This PresetsRepository is a different type from the imported
   * alnera.ru.domain.PresetsRepository. Both are injected together, so this one must stay fully
   * qualified to avoid a name clash.
   */
  private final Provider<alnera.ru.common.repositories.presets.PresetsRepository> newPresetsRepositoryProvider;

  /**
   * autoPauseUseCaseProvider is the last parameter of the constructor, create and newInstance, so
   * the order in all three must stay aligned with the VideoViewModel constructor.
   */
  private final Provider<AutoPauseUseCase> autoPauseUseCaseProvider;

  /**
   * The constructor is private, so create is the only way to get an instance. The sixteen
   * providers are stored as passed, without null checks.
   */
  private VideoViewModel_Factory(Provider<PlaylistUseCase> playlistUseCaseProvider,
      Provider<ConfigUseCase> configUseCaseProvider,
      Provider<PresetsRepository> presetsRepositoryProvider, Provider<Billing> billingProvider,
      Provider<CurrentAndNextEpgUseCase> currentAndNextEpgUseCaseProvider,
      Provider<CurrentEpgUseCase> currentEpgUseCaseProvider,
      Provider<PlayerErrorUseCase> playerErrorUseCaseProvider,
      Provider<MuteUseCase> muteUseCaseProvider, Provider<Configuration> configurationProvider,
      Provider<ReturnFromKidsUseCase> returnFromKidsUseCaseProvider,
      Provider<LanguageUseCase> languageUseCaseProvider,
      Provider<PlayerPlaylistUseCase> playerPlaylistUseCaseProvider,
      Provider<CurrentEpgIdUseCase> currentEpgIdUseCaseProvider,
      Provider<CurrentVitrinaEpgIdUseCase> currentVitrinaEpgIdUseCaseProvider,
      Provider<alnera.ru.common.repositories.presets.PresetsRepository> newPresetsRepositoryProvider,
      Provider<AutoPauseUseCase> autoPauseUseCaseProvider) {
    // All sixteen fields are final, so each must be assigned here for the class to compile.
    this.playlistUseCaseProvider = playlistUseCaseProvider;
    this.configUseCaseProvider = configUseCaseProvider;
    this.presetsRepositoryProvider = presetsRepositoryProvider;
    this.billingProvider = billingProvider;
    this.currentAndNextEpgUseCaseProvider = currentAndNextEpgUseCaseProvider;
    this.currentEpgUseCaseProvider = currentEpgUseCaseProvider;
    this.playerErrorUseCaseProvider = playerErrorUseCaseProvider;
    this.muteUseCaseProvider = muteUseCaseProvider;
    this.configurationProvider = configurationProvider;
    this.returnFromKidsUseCaseProvider = returnFromKidsUseCaseProvider;
    this.languageUseCaseProvider = languageUseCaseProvider;
    this.playerPlaylistUseCaseProvider = playerPlaylistUseCaseProvider;
    this.currentEpgIdUseCaseProvider = currentEpgIdUseCaseProvider;
    this.currentVitrinaEpgIdUseCaseProvider = currentVitrinaEpgIdUseCaseProvider;
    this.newPresetsRepositoryProvider = newPresetsRepositoryProvider;
    this.autoPauseUseCaseProvider = autoPauseUseCaseProvider;
  }

  @Override
  public VideoViewModel get() {
    // Arguments are evaluated left to right, so playlistUseCaseProvider is called first and
    // autoPauseUseCaseProvider last. If one provider throws, the exception leaves get, no
    // VideoViewModel is built, and the providers before it have already been called.
    return newInstance(playlistUseCaseProvider.get(), configUseCaseProvider.get(), presetsRepositoryProvider.get(), billingProvider.get(), currentAndNextEpgUseCaseProvider.get(), currentEpgUseCaseProvider.get(), playerErrorUseCaseProvider.get(), muteUseCaseProvider.get(), configurationProvider.get(), returnFromKidsUseCaseProvider.get(), languageUseCaseProvider.get(), playerPlaylistUseCaseProvider.get(), currentEpgIdUseCaseProvider.get(), currentVitrinaEpgIdUseCaseProvider.get(), newPresetsRepositoryProvider.get(), autoPauseUseCaseProvider.get());
  }

  /**
   * This static entry point into the graph only forwards to the private constructor. A dependency
   * change has to be made here, in the constructor, in get and in newInstance together.
   */
  public static VideoViewModel_Factory create(
      Provider<PlaylistUseCase> playlistUseCaseProvider,
      Provider<ConfigUseCase> configUseCaseProvider,
      Provider<PresetsRepository> presetsRepositoryProvider, Provider<Billing> billingProvider,
      Provider<CurrentAndNextEpgUseCase> currentAndNextEpgUseCaseProvider,
      Provider<CurrentEpgUseCase> currentEpgUseCaseProvider,
      Provider<PlayerErrorUseCase> playerErrorUseCaseProvider,
      Provider<MuteUseCase> muteUseCaseProvider, Provider<Configuration> configurationProvider,
      Provider<ReturnFromKidsUseCase> returnFromKidsUseCaseProvider,
      Provider<LanguageUseCase> languageUseCaseProvider,
      Provider<PlayerPlaylistUseCase> playerPlaylistUseCaseProvider,
      Provider<CurrentEpgIdUseCase> currentEpgIdUseCaseProvider,
      Provider<CurrentVitrinaEpgIdUseCase> currentVitrinaEpgIdUseCaseProvider,
      Provider<alnera.ru.common.repositories.presets.PresetsRepository> newPresetsRepositoryProvider,
      Provider<AutoPauseUseCase> autoPauseUseCaseProvider) {
    return new VideoViewModel_Factory(playlistUseCaseProvider, configUseCaseProvider, presetsRepositoryProvider, billingProvider, currentAndNextEpgUseCaseProvider, currentEpgUseCaseProvider, playerErrorUseCaseProvider, muteUseCaseProvider, configurationProvider, returnFromKidsUseCaseProvider, languageUseCaseProvider, playerPlaylistUseCaseProvider, currentEpgIdUseCaseProvider, currentVitrinaEpgIdUseCaseProvider, newPresetsRepositoryProvider, autoPauseUseCaseProvider);
  }

  /**
   * Lets code build a VideoViewModel from objects it already has, bypassing providers; values go
   * through unchecked.
   */
  public static VideoViewModel newInstance(PlaylistUseCase playlistUseCase,
      ConfigUseCase configUseCase, PresetsRepository presetsRepository, Billing billing,
      CurrentAndNextEpgUseCase currentAndNextEpgUseCase, CurrentEpgUseCase currentEpgUseCase,
      PlayerErrorUseCase playerErrorUseCase, MuteUseCase muteUseCase,
      Configuration configuration, ReturnFromKidsUseCase returnFromKidsUseCase,
      LanguageUseCase languageUseCase, PlayerPlaylistUseCase playerPlaylistUseCase,
      CurrentEpgIdUseCase currentEpgIdUseCase,
      CurrentVitrinaEpgIdUseCase currentVitrinaEpgIdUseCase,
      alnera.ru.common.repositories.presets.PresetsRepository newPresetsRepository,
      AutoPauseUseCase autoPauseUseCase) {
    // The positional order must match the VideoViewModel constructor. The domain PresetsRepository
    // is third, and the common one is second to last, just before AutoPauseUseCase.
    return new VideoViewModel(playlistUseCase, configUseCase, presetsRepository, billing, currentAndNextEpgUseCase, currentEpgUseCase, playerErrorUseCase, muteUseCase, configuration, returnFromKidsUseCase, languageUseCase, playerPlaylistUseCase, currentEpgIdUseCase, currentVitrinaEpgIdUseCase, newPresetsRepository, autoPauseUseCase);
  }
}
