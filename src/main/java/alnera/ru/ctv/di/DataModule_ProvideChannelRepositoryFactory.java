/*
 * Supplies the ChannelRepository by handing an application Context from a Provider to
 * DataModule.provideChannelRepository. The static helper does the work, and it is shared by get()
 * and any direct caller.
 */
package alnera.ru.ctv.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import alnera.ru.domain.channel.ChannelRepository;

/**
 * Singleton scope appears here only as metadata; no repository is held by this class.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class DataModule_ProvideChannelRepositoryFactory implements Factory<ChannelRepository> {
  private final DataModule module;

  private final Provider<Context> contextProvider;

  private DataModule_ProvideChannelRepositoryFactory(DataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Asks the Context provider and the module afresh on every call.
   */
  @Override
  public ChannelRepository get() {
    return provideChannelRepository(module, contextProvider.get());
  }

  /**
   * Constructor is private; instances come only from here.
   */
  public static DataModule_ProvideChannelRepositoryFactory create(DataModule module,
      Provider<Context> contextProvider) {
    return new DataModule_ProvideChannelRepositoryFactory(module, contextProvider);
  }

  /**
   * A null from the module results in a NullPointerException instead of a null repository.
   */
  public static ChannelRepository provideChannelRepository(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideChannelRepository(context));
  }
}
