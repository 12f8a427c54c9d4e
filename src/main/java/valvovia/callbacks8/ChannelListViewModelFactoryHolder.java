/*
 * Holds one ChannelListViewModel key-module factory in a static final field, built when the class
 * is initialised and shared by every reader.
 */
package valvovia.callbacks8;

import alnera.ru.ctv.ui.fragments.viewmodels.ChannelListViewModel_HiltModules_KeyModule_ProvideFactory;

public abstract class ChannelListViewModelFactoryHolder {
    public static final ChannelListViewModel_HiltModules_KeyModule_ProvideFactory factory = new ChannelListViewModel_HiltModules_KeyModule_ProvideFactory();
}
