/*
 * Dagger factory that obtains the PresetsRepository from PresetsModule's provider method. Each
 * get() resolves a SharedPreferences and a default display mode from its two providers, passes
 * both to the module, and rejects a null result. Singleton scope and the Named qualifier appear
 * only as metadata, so get() itself keeps no cached instance.
 */
package alnera.ru.presets;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.common.models.enums.DisplayFavouritesMode;
import alnera.ru.common.repositories.presets.PresetsRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
public final class PresetsModule_ProvidePresetsRepositoryFactory implements Factory<PresetsRepository> {
    private final Provider<DisplayFavouritesMode> defaultDisplayFavoritesModeProvider;
    private final PresetsModule module;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    // Private, so instances come only from create().
    private PresetsModule_ProvidePresetsRepositoryFactory(PresetsModule presetsModule, Provider<SharedPreferences> provider, Provider<DisplayFavouritesMode> provider2) {
        this.module = presetsModule;
        this.sharedPreferencesProvider = provider;
        this.defaultDisplayFavoritesModeProvider = provider2;
    }

    @Override // javax.inject.Provider
    public PresetsRepository get() {
        // Both providers are resolved on every call, in field order: preferences first, then the
        // default mode.
        return providePresetsRepository(this.module, this.sharedPreferencesProvider.get(), this.defaultDisplayFavoritesModeProvider.get());
    }

    // Static entry point that builds the factory from the module and the two upstream providers.
    public static PresetsModule_ProvidePresetsRepositoryFactory create(PresetsModule presetsModule, Provider<SharedPreferences> provider, Provider<DisplayFavouritesMode> provider2) {
        return new PresetsModule_ProvidePresetsRepositoryFactory(presetsModule, provider, provider2);
    }

    // Can be called directly with already resolved values; checkNotNullFromProvides throws if the
    // module method returns null, keeping the binding non-null.
    public static PresetsRepository providePresetsRepository(PresetsModule presetsModule, SharedPreferences sharedPreferences, DisplayFavouritesMode defaultDisplayFavoritesMode) {
        return Preconditions.checkNotNullFromProvides(presetsModule.providePresetsRepository(sharedPreferences, defaultDisplayFavoritesMode));
    }
}
