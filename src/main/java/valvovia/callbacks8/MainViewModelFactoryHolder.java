/*
 * Exposes one MainViewModel key-module factory through a static final field that is created once,
 * at class initialisation.
 */
package valvovia.callbacks8;

import alnera.ru.ctv.ui.fragments.viewmodels.MainViewModel_HiltModules_KeyModule_ProvideFactory;

public abstract class MainViewModelFactoryHolder {
    public static final MainViewModel_HiltModules_KeyModule_ProvideFactory factory = new MainViewModel_HiltModules_KeyModule_ProvideFactory();
}
