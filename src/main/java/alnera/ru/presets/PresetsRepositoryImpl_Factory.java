/*
 * Dagger factory that builds PresetsRepositoryImpl through its constructor instead of a module
 * method. The empty ScopeMetadata marks the binding as unscoped. Each get() therefore creates a
 * new instance from a freshly resolved SharedPreferences and default display mode.
 */
package alnera.ru.presets;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.common.models.enums.DisplayFavouritesMode;

@ScopeMetadata
@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
public final class PresetsRepositoryImpl_Factory implements Factory<PresetsRepositoryImpl> {
    private final Provider<DisplayFavouritesMode> defaultDisplayFavoritesModeProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    // Private, so instances come only from create().
    private PresetsRepositoryImpl_Factory(Provider<SharedPreferences> provider, Provider<DisplayFavouritesMode> provider2) {
        this.sharedPreferencesProvider = provider;
        this.defaultDisplayFavoritesModeProvider = provider2;
    }

    @Override // javax.inject.Provider
    public PresetsRepositoryImpl get() {
        // Providers are read on every call, and nothing is cached between calls.
        return newInstance(this.sharedPreferencesProvider.get(), this.defaultDisplayFavoritesModeProvider.get());
    }

    public static PresetsRepositoryImpl_Factory create(Provider<SharedPreferences> provider, Provider<DisplayFavouritesMode> provider2) {
        return new PresetsRepositoryImpl_Factory(provider, provider2);
    }

    // Builds an instance from already resolved values without going through providers.
    public static PresetsRepositoryImpl newInstance(SharedPreferences sharedPreferences, DisplayFavouritesMode defaultDisplayFavoritesMode) {
        return new PresetsRepositoryImpl(sharedPreferences, defaultDisplayFavoritesMode);
    }
}
