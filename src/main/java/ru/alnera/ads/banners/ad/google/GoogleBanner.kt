/*
 * Wraps a Google Mobile Ads AdView as an AbstractBanner. The view is built once with the standard
 * banner size, and getView hands it to the layout. loadBanner sets the block's code as the ad unit
 * and requests an ad, and a successful load is reported back through onLoaded.
 */
package ru.alnera.ads.banners.ad.google

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import ru.alnera.ads.banners.ad.base.AbstractBanner
import ru.alnera.ads.models.adsdata.BannerBlock
import ru.alnera.ads.utils.BannerSize

class GoogleBanner(
    appCompatActivity: AppCompatActivity,
    bannerSize: BannerSize,
    bannerBlock: BannerBlock
) : AbstractBanner(appCompatActivity, bannerSize, bannerBlock) {
    private val adView = AdView(appCompatActivity).apply {
        id = View.generateViewId()
        adSize = AdSize.BANNER
        adListener = object : AdListener() {
            override fun onAdLoaded() {
                onLoaded()
            }

            override fun onAdSwipeGestureClicked() {
                super.onAdSwipeGestureClicked()
            }
        }
    }

    override fun getView(): View = adView

    override fun loadBanner() {
        adView.apply {
            // The unit id is read from the block on every load, just before the request is built.
            adUnitId = bannerBlock.code
            loadAd(AdRequest.Builder().build())
        }
    }
}
