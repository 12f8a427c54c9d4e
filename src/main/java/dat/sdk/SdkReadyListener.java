/*
 * Implements ReadyListener for a DatAds instance and reads that instance's listener when
 * onSdkReady is called.
 */
package dat.sdk;

import startup.ReadyListener;

public final class SdkReadyListener implements ReadyListener {
    public final DatAds ads;

    public SdkReadyListener(DatAds datAds) {
        this.ads = datAds;
    }

    @Override // startup.ReadyListener
    public final void onSdkReady() {
        DatAds.getListener(this.ads);
    }
}
