/*
 * Dagger factory that builds an XTokenUseCase. create wraps a repository provider, and each get
 * asks that provider for a repository and passes it to newInstance. A new use case is therefore
 * built on every get call.
 */
package alnera.ru.di.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.di.repository.XTokenRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class XTokenUseCase_Factory implements Factory<XTokenUseCase> {
  private final Provider<XTokenRepository> xTokenRepositoryProvider;

  private XTokenUseCase_Factory(Provider<XTokenRepository> xTokenRepositoryProvider) {
    this.xTokenRepositoryProvider = xTokenRepositoryProvider;
  }

  @Override
  public XTokenUseCase get() {
    // The provider is queried on each get, not at construction, so whether the repository is
    // shared is decided by the provider, not here.
    return newInstance(xTokenRepositoryProvider.get());
  }

  public static XTokenUseCase_Factory create(
      Provider<XTokenRepository> xTokenRepositoryProvider) {
    return new XTokenUseCase_Factory(xTokenRepositoryProvider);
  }

  /**
   * Lets a caller that already holds a repository build the use case without going through a
   * provider.
   */
  public static XTokenUseCase newInstance(XTokenRepository xTokenRepository) {
    return new XTokenUseCase(xTokenRepository);
  }
}
