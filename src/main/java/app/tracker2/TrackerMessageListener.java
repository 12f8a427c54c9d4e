/*
 * Delivers a text message tagged with the tracker it came from.
 */
package app.tracker2;

import dat.sdk.library.configurator.enums.TrackerEnum;

public interface TrackerMessageListener {
    void onMessage(TrackerEnum trackerEnum, String message);
}
