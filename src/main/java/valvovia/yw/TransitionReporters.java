/*
 * Offers static hooks for transition events such as start, pause, resume and finish. Each hook
 * takes a DivComparatorReporter, and every hook has an empty body, so calling one has no effect.
 */
package valvovia.yw;

import com.yandex.div.core.view2.animations.DivComparatorReporter;

/**
 * Being abstract with only static members, it cannot be instantiated directly and is used through
 * the class name.
 */
public abstract class TransitionReporters {
    /**
     * The reporter argument is never read, so any hook accepts null.
     */
    public static void reportCancel(DivComparatorReporter divComparatorReporter) {
    }

    public static void reportEnter(DivComparatorReporter divComparatorReporter) {
    }

    public static void reportExit(DivComparatorReporter divComparatorReporter) {
    }

    public static void reportFinish(DivComparatorReporter divComparatorReporter) {
    }

    public static void reportPause(DivComparatorReporter divComparatorReporter) {
    }

    public static void reportReset(DivComparatorReporter divComparatorReporter) {
    }

    public static void reportResume(DivComparatorReporter divComparatorReporter) {
    }

    public static void reportStart(DivComparatorReporter divComparatorReporter) {
    }

    public static void reportStop(DivComparatorReporter divComparatorReporter) {
    }
}
