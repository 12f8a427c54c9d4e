/*
 * Builds EpgViewModel instances from three providers. create stores them through the private
 * constructor, and get resolves each provider in order and passes the values to newInstance, which
 * calls the view model constructor. Each get returns a new view model, since none is cached here.
 */
package alnera.ru.ctv.ui.fragments.viewmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.common.usecases.epg.CurrentToDailyEpgUseCase;
import alnera.ru.domain.PresetsRepository;
import alnera.ru.domain.playlist.PlaylistRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EpgViewModel_Factory implements Factory<EpgViewModel> {
  /**
   * Providers are held rather than values so that resolution waits until each get call.
   */
  private final Provider<PresetsRepository> presetsRepositoryProvider;

  private final Provider<CurrentToDailyEpgUseCase> epgUseCaseProvider;

  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  /**
   * Private, so instances come only from create; it only stores the references.
   */
  private EpgViewModel_Factory(Provider<PresetsRepository> presetsRepositoryProvider,
      Provider<CurrentToDailyEpgUseCase> epgUseCaseProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider) {
    this.presetsRepositoryProvider = presetsRepositoryProvider;
    this.epgUseCaseProvider = epgUseCaseProvider;
    this.playlistRepositoryProvider = playlistRepositoryProvider;
  }

  @Override
  public EpgViewModel get() {
    // If a provider throws, the later ones are not called and no view model is built.
    return newInstance(presetsRepositoryProvider.get(), epgUseCaseProvider.get(), playlistRepositoryProvider.get());
  }

  public static EpgViewModel_Factory create(Provider<PresetsRepository> presetsRepositoryProvider,
      Provider<CurrentToDailyEpgUseCase> epgUseCaseProvider,
      Provider<PlaylistRepository> playlistRepositoryProvider) {
    return new EpgViewModel_Factory(presetsRepositoryProvider, epgUseCaseProvider, playlistRepositoryProvider);
  }

  /**
   * Constructs the view model from values already resolved, so it can be used without providers.
   */
  public static EpgViewModel newInstance(PresetsRepository presetsRepository,
      CurrentToDailyEpgUseCase currentToDailyEpgUseCase, PlaylistRepository playlistRepository) {
    return new EpgViewModel(presetsRepository, currentToDailyEpgUseCase, playlistRepository);
  }
}
