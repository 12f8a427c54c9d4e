/*
 * Combines the error and message listener contracts into one tracker callback type.
 */
package app.tracker2;

public interface TrackerCallback extends TrackerErrorListener, TrackerMessageListener {
}
