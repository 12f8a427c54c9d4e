// Stand-in for ViewabilityTracker (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.core.openmeasurement;

public class ViewabilityTracker {
    public void trackLoaded() {
    }

    public void trackImpression() {
    }

    public void stopTracking() {
    }
}
