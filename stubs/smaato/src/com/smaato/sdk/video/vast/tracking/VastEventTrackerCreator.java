// Stand-in for VastEventTrackerCreator (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.video.vast.tracking;

public class VastEventTrackerCreator {
}
