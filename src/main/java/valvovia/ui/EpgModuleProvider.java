/*
 * Holds one shared provider factory instance in a static final field, created when this class is
 * first initialised.
 */
package valvovia.ui;

import alnera.ru.ctv.ui.fragments.epg.EpgChannelsViewModel_HiltModules_KeyModule_ProvideFactory;

public abstract class EpgModuleProvider {
    public static final EpgChannelsViewModel_HiltModules_KeyModule_ProvideFactory providerFactory = new EpgChannelsViewModel_HiltModules_KeyModule_ProvideFactory();
}
