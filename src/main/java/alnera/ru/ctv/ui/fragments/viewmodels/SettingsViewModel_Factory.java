/*
 * Builds SettingsViewModel instances for Dagger from seven providers. create() wraps them in a
 * factory, and each get() asks every provider for a value in field order. get() then hands the
 * results to newInstance(), which calls the SettingsViewModel constructor. The constructor only
 * stores the providers, so dependencies are resolved again on every get(), and whether they are
 * shared is up to each provider.
 */
package alnera.ru.ctv.ui.fragments.viewmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.common.usecases.epg.CurrentEpgUseCase;
import alnera.ru.common.usecases.language.LanguageUseCase;
import alnera.ru.domain.PresetsRepository;
import alnera.ru.domain.models.ConditionsData;
import alnera.ru.domain.usecases.RegionsUseCase;
import alnera.ru.domain.usecases.UpdatePlaylistUseCase;

/**
 * No scope or qualifiers are recorded, so every get() returns a new SettingsViewModel.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * This is the alnera.ru.domain PresetsRepository. newPresetsRepositoryProvider holds the type of
   * the same name from alnera.ru.common.repositories.presets, and SettingsViewModel receives both.
   */
  private final Provider<PresetsRepository> presetsRepositoryProvider;

  private final Provider<ConditionsData> conditionsDataProvider;

  private final Provider<RegionsUseCase> regionsUseCaseProvider;

  private final Provider<UpdatePlaylistUseCase> updatePlaylistUseCaseProvider;

  private final Provider<CurrentEpgUseCase> currentEpgUseCaseProvider;

  private final Provider<LanguageUseCase> languageUseCaseProvider;

  /**
   * This is the seventh and last argument in get(), create() and newInstance(), while the
   * alnera.ru.domain PresetsRepository goes first.
   */
  private final Provider<alnera.ru.common.repositories.presets.PresetsRepository> newPresetsRepositoryProvider;

  /**
   * Private, so only create() calls it. Fields are assigned without calling or null-checking the
   * providers.
   */
  private SettingsViewModel_Factory(Provider<PresetsRepository> presetsRepositoryProvider,
      Provider<ConditionsData> conditionsDataProvider,
      Provider<RegionsUseCase> regionsUseCaseProvider,
      Provider<UpdatePlaylistUseCase> updatePlaylistUseCaseProvider,
      Provider<CurrentEpgUseCase> currentEpgUseCaseProvider,
      Provider<LanguageUseCase> languageUseCaseProvider,
      Provider<alnera.ru.common.repositories.presets.PresetsRepository> newPresetsRepositoryProvider) {
    this.presetsRepositoryProvider = presetsRepositoryProvider;
    this.conditionsDataProvider = conditionsDataProvider;
    this.regionsUseCaseProvider = regionsUseCaseProvider;
    this.updatePlaylistUseCaseProvider = updatePlaylistUseCaseProvider;
    this.currentEpgUseCaseProvider = currentEpgUseCaseProvider;
    this.languageUseCaseProvider = languageUseCaseProvider;
    this.newPresetsRepositoryProvider = newPresetsRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Arguments are evaluated left to right, so presetsRepositoryProvider is asked first; if a
    // provider throws, the later ones are not called. The two PresetsRepository values sit at
    // positions 1 and 7, and exchanging them compiles only if each type is assignable to the
    // other.
    return newInstance(presetsRepositoryProvider.get(), conditionsDataProvider.get(), regionsUseCaseProvider.get(), updatePlaylistUseCaseProvider.get(), currentEpgUseCaseProvider.get(), languageUseCaseProvider.get(), newPresetsRepositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<PresetsRepository> presetsRepositoryProvider,
      Provider<ConditionsData> conditionsDataProvider,
      Provider<RegionsUseCase> regionsUseCaseProvider,
      Provider<UpdatePlaylistUseCase> updatePlaylistUseCaseProvider,
      Provider<CurrentEpgUseCase> currentEpgUseCaseProvider,
      Provider<LanguageUseCase> languageUseCaseProvider,
      Provider<alnera.ru.common.repositories.presets.PresetsRepository> newPresetsRepositoryProvider) {
    return new SettingsViewModel_Factory(presetsRepositoryProvider, conditionsDataProvider, regionsUseCaseProvider, updatePlaylistUseCaseProvider, currentEpgUseCaseProvider, languageUseCaseProvider, newPresetsRepositoryProvider);
  }

  /**
   * Builds the view model from resolved values in the constructor's order, with no providers or
   * null checks, so it can also be called without the factory.
   */
  public static SettingsViewModel newInstance(PresetsRepository presetsRepository,
      ConditionsData conditionsData, RegionsUseCase regionsUseCase,
      UpdatePlaylistUseCase updatePlaylistUseCase, CurrentEpgUseCase currentEpgUseCase,
      LanguageUseCase languageUseCase,
      alnera.ru.common.repositories.presets.PresetsRepository newPresetsRepository) {
    return new SettingsViewModel(presetsRepository, conditionsData, regionsUseCase, updatePlaylistUseCase, currentEpgUseCase, languageUseCase, newPresetsRepository);
  }
}
