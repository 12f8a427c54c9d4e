/*
 * Holds the full class name of EpgChannelsViewModel as the string form of the binds map key. The
 * annotated field ties that string to the real type.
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
public final class EpgChannelsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "alnera.ru.ctv.ui.fragments.epg.EpgChannelsViewModel";

  @KeepFieldType
  static EpgChannelsViewModel keepFieldType;
}
