/*
 * Builds an AuthorizeRepository from a remote and a local authorize source by way of
 * AuthorizeModule. The scope metadata records Singleton, yet this class holds no instance: each
 * get resolves both providers and asks the module again, so any single-instance reuse has to come
 * from whatever wraps this factory.
 */
package alnera.ru.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.AuthorizeLocalSource;
import alnera.ru.AuthorizeRemoteSource;
import alnera.ru.common.repositories.AuthorizeRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthorizeModule_ProvideAuthorizeRepositoryFactory implements Factory<AuthorizeRepository> {
  private final AuthorizeModule module;

  private final Provider<AuthorizeRemoteSource> authorizeRemoteSourceProvider;

  private final Provider<AuthorizeLocalSource> authorizeLocalSourceProvider;

  private AuthorizeModule_ProvideAuthorizeRepositoryFactory(AuthorizeModule module,
      Provider<AuthorizeRemoteSource> authorizeRemoteSourceProvider,
      Provider<AuthorizeLocalSource> authorizeLocalSourceProvider) {
    this.module = module;
    this.authorizeRemoteSourceProvider = authorizeRemoteSourceProvider;
    this.authorizeLocalSourceProvider = authorizeLocalSourceProvider;
  }

  @Override
  public AuthorizeRepository get() {
    // Both sources are resolved on every call, remote first and then local, matching the order of
    // the module method's parameters.
    return provideAuthorizeRepository(module, authorizeRemoteSourceProvider.get(), authorizeLocalSourceProvider.get());
  }

  public static AuthorizeModule_ProvideAuthorizeRepositoryFactory create(AuthorizeModule module,
      Provider<AuthorizeRemoteSource> authorizeRemoteSourceProvider,
      Provider<AuthorizeLocalSource> authorizeLocalSourceProvider) {
    // Only stores the three references; no provider is touched and no repository is built until
    // get is called.
    return new AuthorizeModule_ProvideAuthorizeRepositoryFactory(module, authorizeRemoteSourceProvider, authorizeLocalSourceProvider);
  }

  // Static entry point that takes ready-made sources directly, so a caller holding them can skip
  // the providers entirely.
  public static AuthorizeRepository provideAuthorizeRepository(AuthorizeModule instance,
      AuthorizeRemoteSource authorizeRemoteSource, AuthorizeLocalSource authorizeLocalSource) {
    // A null repository from the module makes the check throw instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthorizeRepository(authorizeRemoteSource, authorizeLocalSource));
  }
}
