/*
 * Bundles the link handler with the VAST event and beacon tracker creators in one immutable
 * holder, and passes each argument through requireNonNull before storing it. initialized is
 * assigned true in the only constructor, so it is true on every instance.
 */
package valvovia.vastplayer;

import com.smaato.sdk.core.linkhandler.LinkHandler;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.vast.tracking.VastBeaconTrackerCreator;
import com.smaato.sdk.video.vast.tracking.VastEventTrackerCreator;

public final class TrackingDependencies {
    public final VastBeaconTrackerCreator beaconTrackerCreator;
    public final VastEventTrackerCreator eventTrackerCreator;
    public final boolean initialized;
    public final LinkHandler linkHandler;

    public TrackingDependencies(LinkHandler linkHandler, VastEventTrackerCreator vastEventTrackerCreator, VastBeaconTrackerCreator vastBeaconTrackerCreator) {
        this.linkHandler = Objects.requireNonNull(linkHandler);
        this.eventTrackerCreator = Objects.requireNonNull(vastEventTrackerCreator);
        this.beaconTrackerCreator = Objects.requireNonNull(vastBeaconTrackerCreator);
        this.initialized = true;
    }
}
