/*
 * Lifecycle events for a tracker: plain events, failures with their exception, and completion.
 */
package app.tracker2;

import dat.sdk.library.configurator.enums.TrackerEnum;

public interface TrackerErrorListener {
    void onEvent(TrackerEnum trackerEnum);

    void onException(TrackerEnum trackerEnum, Exception e);

    void onComplete(TrackerEnum trackerEnum);
}
