/*
 * Provides one SidebarViewModel key-module factory through a static final field created at class
 * initialisation.
 */
package valvovia.callbacks8;

import alnera.ru.ctv.ui.fragments.viewmodels.SidebarViewModel_HiltModules_KeyModule_ProvideFactory;

public abstract class SidebarViewModelFactoryHolder {
    public static final SidebarViewModel_HiltModules_KeyModule_ProvideFactory factory = new SidebarViewModel_HiltModules_KeyModule_ProvideFactory();
}
