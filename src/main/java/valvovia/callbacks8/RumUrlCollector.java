/*
 * Shared flow collector that passes each non-null emitted string to TechAnalytics as the RUM
 * events URL. A null value is skipped, and the method returns Unit without suspending.
 */
package valvovia.callbacks8;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import tv.alnera.vitrinaevents.TechAnalytics;

public final class RumUrlCollector implements FlowCollector {
    public static final RumUrlCollector INSTANCE = new RumUrlCollector();

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // A value that is not a String throws ClassCastException here.
        String str = (String) obj;
        if (str != null) {
            TechAnalytics.setRumEventsUrl(str);
        }
        return Unit.INSTANCE;
    }
}
