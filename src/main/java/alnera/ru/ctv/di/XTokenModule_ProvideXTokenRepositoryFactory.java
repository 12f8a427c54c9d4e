/*
 * Supplies XTokenRepository to Dagger from an XTokenModule. create wraps a module, and get
 * forwards to the static provideXTokenRepository, which calls the module's provider method. The
 * Singleton scope metadata lets Dagger cache the result; the factory itself holds only the module,
 * so each get() calls the module again.
 */
package alnera.ru.ctv.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.di.repository.XTokenRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class XTokenModule_ProvideXTokenRepositoryFactory implements Factory<XTokenRepository> {
  private final XTokenModule module;

  private XTokenModule_ProvideXTokenRepositoryFactory(XTokenModule module) {
    this.module = module;
  }

  @Override
  public XTokenRepository get() {
    return provideXTokenRepository(module);
  }

  public static XTokenModule_ProvideXTokenRepositoryFactory create(XTokenModule module) {
    return new XTokenModule_ProvideXTokenRepositoryFactory(module);
  }

  /**
   * A null from the module's method is rejected by checkNotNullFromProvides with a
   * NullPointerException instead of reaching the injection site.
   */
  public static XTokenRepository provideXTokenRepository(XTokenModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideXTokenRepository());
  }
}
