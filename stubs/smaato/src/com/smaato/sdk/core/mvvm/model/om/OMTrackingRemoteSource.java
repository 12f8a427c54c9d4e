// Stand-in for OMTrackingRemoteSource (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.core.mvvm.model.om;

public class OMTrackingRemoteSource {
    public static void b(android.view.View p0, com.smaato.sdk.core.openmeasurement.ViewabilityTracker p1) {
    }

    public static void a(android.view.View p0, com.smaato.sdk.core.openmeasurement.ViewabilityTracker p1) {
    }
}
