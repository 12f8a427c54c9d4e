/*
 * Dagger factory that obtains the presets SharedPreferences through PresetsModule. Each get()
 * resolves the Context from its provider, hands it to the module, and fails if the module returns
 * null. Singleton scope and the Named and ApplicationContext qualifiers are recorded only as
 * metadata.
 */
package alnera.ru.presets;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"javax.inject.Named", "dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
public final class PresetsModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
    private final Provider<Context> contextProvider;
    private final PresetsModule module;

    // Private, so create() is the only way to build one.
    private PresetsModule_ProvideSharedPreferencesFactory(PresetsModule presetsModule, Provider<Context> provider) {
        this.module = presetsModule;
        this.contextProvider = provider;
    }

    @Override // javax.inject.Provider
    public SharedPreferences get() {
        return provideSharedPreferences(this.module, this.contextProvider.get());
    }

    public static PresetsModule_ProvideSharedPreferencesFactory create(PresetsModule presetsModule, Provider<Context> provider) {
        return new PresetsModule_ProvideSharedPreferencesFactory(presetsModule, provider);
    }

    // Static form that get() delegates to; it also works with a Context already in hand and throws
    // on a null module result.
    public static SharedPreferences provideSharedPreferences(PresetsModule presetsModule, Context context) {
        return Preconditions.checkNotNullFromProvides(presetsModule.provideSharedPreferences(context));
    }
}
