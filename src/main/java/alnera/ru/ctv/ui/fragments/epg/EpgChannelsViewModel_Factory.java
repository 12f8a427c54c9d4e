/*
 * Builds EpgChannelsViewModel instances from four providers. They supply the channel list use
 * case, a Context marked by the ApplicationContext qualifier metadata, and two different
 * PresetsRepository types, one from the domain package and one from common.repositories.presets.
 * get resolves each provider when called and passes the results to newInstance, which calls the
 * view model constructor in the same order. The constructor is private, so create is the only way
 * to get a factory.
 */
package alnera.ru.ctv.ui.fragments.epg;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.domain.PresetsRepository;
import alnera.ru.domain.usecases.ChannelListUseCase;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class EpgChannelsViewModel_Factory implements Factory<EpgChannelsViewModel> {
  private final Provider<ChannelListUseCase> channelListUseCaseProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PresetsRepository> presetsRepositoryProvider;

  // Written with its full name because its simple name matches the imported domain
  // PresetsRepository.
  private final Provider<alnera.ru.common.repositories.presets.PresetsRepository> newPresetsRepositoryProvider;

  private EpgChannelsViewModel_Factory(
      Provider<ChannelListUseCase> channelListUseCaseProvider,
      Provider<Context> contextProvider, Provider<PresetsRepository> presetsRepositoryProvider,
      Provider<alnera.ru.common.repositories.presets.PresetsRepository> newPresetsRepositoryProvider) {
    this.channelListUseCaseProvider = channelListUseCaseProvider;
    this.contextProvider = contextProvider;
    this.presetsRepositoryProvider = presetsRepositoryProvider;
    this.newPresetsRepositoryProvider = newPresetsRepositoryProvider;
  }

  @Override
  public EpgChannelsViewModel get() {
    // Every call asks all four providers again and builds a new view model; any sharing of
    // dependencies comes from the providers themselves.
    return newInstance(channelListUseCaseProvider.get(), contextProvider.get(), presetsRepositoryProvider.get(), newPresetsRepositoryProvider.get());
  }

  public static EpgChannelsViewModel_Factory create(
      Provider<ChannelListUseCase> channelListUseCaseProvider,
      Provider<Context> contextProvider, Provider<PresetsRepository> presetsRepositoryProvider,
      Provider<alnera.ru.common.repositories.presets.PresetsRepository> newPresetsRepositoryProvider) {
    return new EpgChannelsViewModel_Factory(channelListUseCaseProvider, contextProvider, presetsRepositoryProvider, newPresetsRepositoryProvider);
  }

  // The argument order must match EpgChannelsViewModel's constructor. The two repositories are
  // distinct types, so swapping them fails to compile instead of mixing silently.
  public static EpgChannelsViewModel newInstance(ChannelListUseCase channelListUseCase,
      Context context, PresetsRepository presetsRepository,
      alnera.ru.common.repositories.presets.PresetsRepository newPresetsRepository) {
    return new EpgChannelsViewModel(channelListUseCase, context, presetsRepository, newPresetsRepository);
  }
}
