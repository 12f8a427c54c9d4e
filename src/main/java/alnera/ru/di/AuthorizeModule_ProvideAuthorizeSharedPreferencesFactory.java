/*
 * Produces SharedPreferences for authorization by passing a Context to AuthorizeModule. The
 * qualifier metadata lists javax.inject.Named and ApplicationContext, and the scope metadata
 * records Singleton, but this class stores no result and asks the module anew on each get.
 */
package alnera.ru.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "javax.inject.Named",
    "dagger.hilt.android.qualifiers.ApplicationContext"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthorizeModule_ProvideAuthorizeSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AuthorizeModule module;

  private final Provider<Context> contextProvider;

  private AuthorizeModule_ProvideAuthorizeSharedPreferencesFactory(AuthorizeModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is fetched from its provider on every call and handed straight to the module.
    return provideAuthorizeSharedPreferences(module, contextProvider.get());
  }

  public static AuthorizeModule_ProvideAuthorizeSharedPreferencesFactory create(
      AuthorizeModule module, Provider<Context> contextProvider) {
    // Creating the factory does no work beyond keeping the module and the Context provider.
    return new AuthorizeModule_ProvideAuthorizeSharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences provideAuthorizeSharedPreferences(AuthorizeModule instance,
      Context context) {
    // Should the module return null, the check throws here rather than handing back a missing
    // preferences object.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthorizeSharedPreferences(context));
  }
}
