/*
 * Gives the key-set entry the same full class-name string as the binds side, with a field of the
 * view model type that keeps the string tied to that class.
 */
package alnera.ru.ctv.ui.fragments.epg;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EpgChannelsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "alnera.ru.ctv.ui.fragments.epg.EpgChannelsViewModel";

  @KeepFieldType
  static EpgChannelsViewModel keepFieldType;
}
