/*
 * Callback with a single no-argument method for a click on the VAST web view.
 */
package valvovia.ads3;

public interface VastWebViewClickListener {
    void onVastWebViewClick();
}
