package alnera.ru.ctv.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import alnera.ru.common.models.enums.DisplayFavouritesMode;

/**
 * Calls AppModule.provideDisplayFavouritesMode for the component; a null from the module fails here instead of being injected.
 */
@DaggerGenerated
public final class AppModule_ProvideDisplayFavouritesModeFactory {
  private AppModule_ProvideDisplayFavouritesModeFactory() {
  }

  public static DisplayFavouritesMode provideDisplayFavouritesMode(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDisplayFavouritesMode());
  }
}
