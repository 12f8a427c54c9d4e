/*
 * Reacts to the purchase screen opening and closing. On open it closes ads and hides banners
 * through the activity's ads manager. On close it asks a visible sidebar fragment to revalidate
 * its banners.
 */
package valvovia.main;

import android.view.View;

import alnera.ru.ctv.Billing.mvvm.Billing;
import alnera.ru.ctv.MainActivity;

public final class MainActivityPurchaseCallback implements Billing.ShowPurchaseCallback {

    public final MainActivity activity;

    public MainActivityPurchaseCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen() {
        // Skipped when the activity has no ads manager; banners are set to GONE, so they also give
        // up their layout space.
        if (MainActivity.getAndroidAdsManagerOf(activity) != null) {
            MainActivity.getAndroidAdsManagerOf(activity).closeAds();
            MainActivity.getAndroidAdsManagerOf(activity).setVisibleBanners(View.GONE);
        }
    }

    @Override
    public void onClose() {
        // The short-circuit keeps isVisible from being called on a null fragment; a hidden
        // fragment is left alone.
        if ((MainActivity.getSidebarFragmentOf(activity) != null) && MainActivity.getSidebarFragmentOf(activity).isVisible()) {
            MainActivity.getSidebarFragmentOf(activity).validateBanners();
        }
    }
}
