/*
 * Forwards network-type changes to one of two bandwidth meters chosen at construction. Id 0 treats
 * the stored object as a DefaultBandwidthMeter, and any other id treats it as an
 * ExperimentalBandwidthMeter; the new network type is then passed to a static method on that
 * class.
 */
package valvovia.playback;

import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.experimental.ExperimentalBandwidthMeter;

public final class NetworkTypeListener implements NetworkTypeObserver.Listener {
    public final Object onNetworkTypeChanged_this;
    public final int onNetworkTypeChanged_id;

    /**
     * The object is kept untyped, so a mismatch with the id shows up only as a ClassCastException
     * on the first callback.
     */
    public NetworkTypeListener(Object onNetworkTypeChanged_this, int onNetworkTypeChanged_id) {
        this.onNetworkTypeChanged_this = onNetworkTypeChanged_this;
        this.onNetworkTypeChanged_id = onNetworkTypeChanged_id;
    }

    @Override
    public final void onNetworkTypeChanged(int networkType) {
        switch (this.onNetworkTypeChanged_id) {
            case 0:
                DefaultBandwidthMeter.a((DefaultBandwidthMeter) this.onNetworkTypeChanged_this, networkType);
                return;
            default:
                ExperimentalBandwidthMeter.a((ExperimentalBandwidthMeter) this.onNetworkTypeChanged_this, networkType);
                return;
        }
    }
}
