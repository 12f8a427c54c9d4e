/*
 * Installs a single XTokenRepository binding in the application-wide Hilt component, backed by
 * XTokenRepositoryImpl.
 */
package alnera.ru.ctv.di;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

import alnera.ru.ctv.XToken.XTokenRepositoryImpl;
import alnera.ru.di.repository.XTokenRepository;

import org.jetbrains.annotations.NotNull;

@dagger.Module
@InstallIn(SingletonComponent.class)
public final class XTokenModule {
   @Provides
   @Singleton
   @NotNull
   public final XTokenRepository provideXTokenRepository() {
      return new XTokenRepositoryImpl();
   }
}
