/*
 * Holds one shared ReporterImpl_Factory instance, created when the class first loads.
 */
package valvovia.actions;

import alnera.ru.ctv.ui.analytics.ReporterImpl_Factory;

/**
 * Abstract, so the class itself cannot be instantiated; callers read the static field.
 */
public abstract class ResumeLaunchAction {
    public static final ReporterImpl_Factory REPORTER_IMPL_FACTORY = new ReporterImpl_Factory();
}
