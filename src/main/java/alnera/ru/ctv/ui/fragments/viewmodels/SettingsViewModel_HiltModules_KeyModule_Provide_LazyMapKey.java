/*
 * Holds SettingsViewModel's class name for the lazy key of KeyModule.provide. The string must name
 * the same class that the LazyClassKey annotation names.
 */
package alnera.ru.ctv.ui.fragments.viewmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "alnera.ru.ctv.ui.fragments.viewmodels.SettingsViewModel";

  @KeepFieldType
  static SettingsViewModel keepFieldType;
}
