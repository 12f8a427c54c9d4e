/*
 * Keeps one VideoViewModel key-module factory in a static final field that is shared and built
 * once.
 */
package valvovia.callbacks8;

import alnera.ru.ctv.ui.fragments.viewmodels.VideoViewModel_HiltModules_KeyModule_ProvideFactory;

public abstract class VideoViewModelFactoryHolder {
    public static final VideoViewModel_HiltModules_KeyModule_ProvideFactory factory = new VideoViewModel_HiltModules_KeyModule_ProvideFactory();
}
