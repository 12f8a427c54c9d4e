/*
 * Holds the class-name string used as the lazy key for the KeyModule entry. The typed field keeps
 * the class reachable under shrinking.
 */
package alnera.ru.ctv.ui.fragments.viewmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class EpgViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static EpgViewModel keepFieldType;
  public static String lazyClassKeyName = "alnera.ru.ctv.ui.fragments.viewmodels.EpgViewModel";
}
