/*
 * Holds a single SettingsViewModel key-module factory in a static final field that is initialised
 * with the class.
 */
package valvovia.callbacks8;

import alnera.ru.ctv.ui.fragments.viewmodels.SettingsViewModel_HiltModules_KeyModule_ProvideFactory;

public abstract class SettingsViewModelFactoryHolder {
    public static final SettingsViewModel_HiltModules_KeyModule_ProvideFactory factory = new SettingsViewModel_HiltModules_KeyModule_ProvideFactory();
}
