package alnera.ru.ctv.ui.fragments.viewmodels;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Keeps the view model's class name for the lazy class key of the key module.
 */
@IdentifierNameString
@DaggerGenerated
public final class SidebarViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static SidebarViewModel keepFieldType;

  /**
   * Must equal SidebarViewModel's fully qualified name, so moving or renaming that class means
   * updating this string.
   */
  public static String lazyClassKeyName = "alnera.ru.ctv.ui.fragments.viewmodels.SidebarViewModel";
}
