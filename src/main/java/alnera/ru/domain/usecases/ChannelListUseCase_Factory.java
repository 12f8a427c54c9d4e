/*
 * Dagger factory that builds a new ChannelListUseCase on every get from a PlaylistRepository taken
 * from its provider at that moment. create wraps the provider, and newInstance builds the use case
 * directly; get also goes through newInstance.
 */
package alnera.ru.domain.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.domain.playlist.PlaylistRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChannelListUseCase_Factory implements Factory<ChannelListUseCase> {
  private final Provider<PlaylistRepository> playlistRepositoryProvider;

  private ChannelListUseCase_Factory(Provider<PlaylistRepository> playlistRepositoryProvider) {
    this.playlistRepositoryProvider = playlistRepositoryProvider;
  }

  @Override
  public ChannelListUseCase get() {
    // Because the provider is asked again on each call, whether the repository is shared depends
    // on how its binding is scoped, not on this factory.
    return newInstance(playlistRepositoryProvider.get());
  }

  public static ChannelListUseCase_Factory create(
      Provider<PlaylistRepository> playlistRepositoryProvider) {
    return new ChannelListUseCase_Factory(playlistRepositoryProvider);
  }

  public static ChannelListUseCase newInstance(PlaylistRepository playlistRepository) {
    return new ChannelListUseCase(playlistRepository);
  }
}
