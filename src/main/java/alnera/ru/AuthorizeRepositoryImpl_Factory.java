/*
 * Dagger factory for AuthorizeRepositoryImpl, which combines a remote and a local authorization
 * source. The create method stores both providers; get resolves the remote source first and then
 * the local one, and passes them to newInstance.
 */
package alnera.ru;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthorizeRepositoryImpl_Factory implements Factory<AuthorizeRepositoryImpl> {
  private final Provider<AuthorizeRemoteSource> authorizeRemoteSourceProvider;

  private final Provider<AuthorizeLocalSource> authorizeLocalSourceProvider;

  private AuthorizeRepositoryImpl_Factory(
      Provider<AuthorizeRemoteSource> authorizeRemoteSourceProvider,
      Provider<AuthorizeLocalSource> authorizeLocalSourceProvider) {
    this.authorizeRemoteSourceProvider = authorizeRemoteSourceProvider;
    this.authorizeLocalSourceProvider = authorizeLocalSourceProvider;
  }

  @Override
  public AuthorizeRepositoryImpl get() {
    // A new repository is constructed on every call; any sharing of the two sources depends on how
    // their providers are scoped.
    return newInstance(authorizeRemoteSourceProvider.get(), authorizeLocalSourceProvider.get());
  }

  public static AuthorizeRepositoryImpl_Factory create(
      Provider<AuthorizeRemoteSource> authorizeRemoteSourceProvider,
      Provider<AuthorizeLocalSource> authorizeLocalSourceProvider) {
    return new AuthorizeRepositoryImpl_Factory(authorizeRemoteSourceProvider, authorizeLocalSourceProvider);
  }

  public static AuthorizeRepositoryImpl newInstance(AuthorizeRemoteSource authorizeRemoteSource,
      AuthorizeLocalSource authorizeLocalSource) {
    return new AuthorizeRepositoryImpl(authorizeRemoteSource, authorizeLocalSource);
  }
}
