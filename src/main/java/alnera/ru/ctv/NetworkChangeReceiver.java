/*
 * Forwards each connectivity broadcast to one listener, as the status code that
 * Network.getConnectivityStatusString computes from the context. With no listener set, the
 * broadcast is dropped.
 */
package alnera.ru.ctv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import alnera.ru.domain.utils.Network;

/**
 * Hears connectivity changes and hands the listener the new connection status
 * (Network.getConnectivityStatusString: 0 none, 2 mobile).
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    public interface NetworkChangeReceiverInterface {
        void onChangeInternet(int status);
    }

    @Nullable
    private NetworkChangeReceiverInterface networkChangeReceiverInterface;

    /**
     * Replaces any earlier listener, since only one is kept; passing null stops forwarding.
     */
    public void setNetworkChangeReceiverInterface(@Nullable NetworkChangeReceiverInterface listener) {
        this.networkChangeReceiverInterface = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (networkChangeReceiverInterface != null) {
            // The status is read when the broadcast arrives, not taken from the intent.
            networkChangeReceiverInterface.onChangeInternet(Network.getConnectivityStatusString(context));
        }
    }
}
