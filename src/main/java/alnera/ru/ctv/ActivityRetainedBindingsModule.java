package alnera.ru.ctv;

import dagger.Module;

/**
 * Module that ApplicationCtv_HiltComponents names for the activity-retained component. It declares nothing: the component
 * implementations beside it hold their bindings themselves, as no annotation processor runs.
 */
@Module
abstract class ActivityRetainedBindingsModule {
}
