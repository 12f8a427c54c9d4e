/*
 * Keeps MainViewModel's class name as a string for the lazy map key of BindsModule.binds.
 * IdentifierNameString lets a shrinker rewrite the string when the class is renamed.
 */
package alnera.ru.ctv.ui.fragments.viewmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "alnera.ru.ctv.ui.fragments.viewmodels.MainViewModel";

  @KeepFieldType
  static MainViewModel keepFieldType;
}
