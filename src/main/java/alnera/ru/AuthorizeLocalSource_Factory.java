/*
 * Dagger factory that builds an AuthorizeLocalSource around SharedPreferences. The create method
 * wraps a provider once; each get call then asks that provider for a value and passes it through
 * newInstance.
 */
package alnera.ru;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Named qualifier recorded here means the SharedPreferences handed in must come from a binding
 * with a matching javax.inject.Named name.
 */
@ScopeMetadata
@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
public final class AuthorizeLocalSource_Factory implements Factory<AuthorizeLocalSource> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private AuthorizeLocalSource_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AuthorizeLocalSource get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static AuthorizeLocalSource_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AuthorizeLocalSource_Factory(sharedPreferencesProvider);
  }

  public static AuthorizeLocalSource newInstance(SharedPreferences sharedPreferences) {
    return new AuthorizeLocalSource(sharedPreferences);
  }
}
