/*
 * Adapts a Yandex BannerAdView to AbstractBanner. The view gets a fixed 320x50 size and this
 * banner as its event listener, and loadBanner sets the block's code as the ad unit and requests
 * an ad. Listener events go to base hooks: a load calls onLoaded, leaving the app counts as a
 * click through onClicked, and an impression calls onShowed and then passes its possibly null data
 * to onImpressionData.
 */
package ru.alnera.ads.banners.ad.yandex

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import ru.alnera.ads.banners.ad.base.AbstractBanner
import ru.alnera.ads.models.adsdata.BannerBlock
import ru.alnera.ads.utils.BannerSize

class YandexBanner (
    appCompatActivity: AppCompatActivity,
    bannerSize: BannerSize,
    bannerBlock: BannerBlock
) : AbstractBanner(appCompatActivity, bannerSize, bannerBlock), BannerAdEventListener {

    private val bannerAdView = BannerAdView(appCompatActivity).apply {
        id = View.generateViewId()
        setAdSize(BannerAdSize.fixedSize(appCompatActivity, 320, 50))
        setBannerAdEventListener(this@YandexBanner)
    }

    override fun getView(): View = bannerAdView

    /**
     * Declared here rather than overridden, so only callers holding a YandexBanner can reach the
     * SDK view's destroy.
     */
    fun destroy() {
        bannerAdView.destroy()
    }

    override fun loadBanner() {
        bannerAdView.apply {
            adUnitId = bannerBlock.code
            loadAd(AdRequest.Builder().build())
        }
    }

    override fun onAdLoaded() {
        onLoaded()
    }

    override fun onAdFailedToLoad(p0: AdRequestError) {}

    override fun onAdClicked() {}

    override fun onLeftApplication() {
        onClicked()
    }

    override fun onReturnedToApplication() {

    }

    override fun onImpression(p0: ImpressionData?) {
        onShowed()
        onImpressionData(p0)
    }
}
