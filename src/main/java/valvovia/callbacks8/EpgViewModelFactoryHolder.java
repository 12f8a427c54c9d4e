/*
 * Keeps a single EpgViewModel key-module factory in a static final field, created at class
 * initialisation.
 */
package valvovia.callbacks8;

import alnera.ru.ctv.ui.fragments.viewmodels.EpgViewModel_HiltModules_KeyModule_ProvideFactory;

public abstract class EpgViewModelFactoryHolder {
    public static final EpgViewModel_HiltModules_KeyModule_ProvideFactory factory = new EpgViewModel_HiltModules_KeyModule_ProvideFactory();
}
