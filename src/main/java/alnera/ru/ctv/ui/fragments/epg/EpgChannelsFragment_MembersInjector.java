/*
 * Fills the dailyEpgUseCase field of an EpgChannelsFragment. create wraps a provider of
 * CurrentToDailyEpgUseCase. injectMembers takes one instance from that provider on each call and
 * passes it to the static injectDailyEpgUseCase, which writes the field directly. That write
 * requires the field to be visible within this package.
 */
package alnera.ru.ctv.ui.fragments.epg;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import alnera.ru.common.usecases.epg.CurrentToDailyEpgUseCase;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgChannelsFragment_MembersInjector implements MembersInjector<EpgChannelsFragment> {
  private final Provider<CurrentToDailyEpgUseCase> dailyEpgUseCaseProvider;

  private EpgChannelsFragment_MembersInjector(
      Provider<CurrentToDailyEpgUseCase> dailyEpgUseCaseProvider) {
    this.dailyEpgUseCaseProvider = dailyEpgUseCaseProvider;
  }

  @Override
  public void injectMembers(EpgChannelsFragment instance) {
    // Asks the provider again on every injection, so whether fragments share one use case depends
    // on the provider.
    injectDailyEpgUseCase(instance, dailyEpgUseCaseProvider.get());
  }

  public static MembersInjector<EpgChannelsFragment> create(
      Provider<CurrentToDailyEpgUseCase> dailyEpgUseCaseProvider) {
    return new EpgChannelsFragment_MembersInjector(dailyEpgUseCaseProvider);
  }

  // The annotation records the full name of the field this method writes.
  @InjectedFieldSignature("alnera.ru.ctv.ui.fragments.epg.EpgChannelsFragment.dailyEpgUseCase")
  public static void injectDailyEpgUseCase(EpgChannelsFragment instance,
      CurrentToDailyEpgUseCase dailyEpgUseCase) {
    instance.dailyEpgUseCase = dailyEpgUseCase;
  }
}
