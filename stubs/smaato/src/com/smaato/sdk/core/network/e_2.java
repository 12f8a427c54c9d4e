// Stand-in for Smaato's network-state receiver (Smaato SDK, not served): only the type valvovia names; receives nothing.
package com.smaato.sdk.core.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class e_2 extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
