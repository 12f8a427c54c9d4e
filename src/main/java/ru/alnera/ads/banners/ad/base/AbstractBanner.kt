package ru.alnera.ads.banners.ad.base

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.yandex.mobile.ads.common.ImpressionData
import ru.alnera.ads.banners.ad.BannerState
import ru.alnera.ads.models.adsdata.BannerBlock
import ru.alnera.ads.utils.BannerSize

/**
 * One banner of an ad network: the subclass gives its view and starts its load, and reports back
 * through these hooks, which keep the state and tell the listener.
 */
abstract class AbstractBanner(
    val appCompatActivity: AppCompatActivity,
    val bannerSize: BannerSize,
    val bannerBlock: BannerBlock
) {
    var bannerListener: BannerListener? = null
    var state: BannerState = BannerState.TRY_TO_LOAD
        private set

    abstract fun getView(): View

    abstract fun loadBanner()

    protected fun onLoaded() {
        state = BannerState.LOADED
        bannerListener?.sendReceived(this, bannerBlock)
    }

    protected fun notLoaded() {
        state = BannerState.NOT_LOADED
        bannerListener?.sendBadReceived(NOT_LOADED_CODE, bannerBlock)
    }

    protected fun onShowed() {
        bannerListener?.sendShowAds(bannerBlock)
    }

    protected fun onClicked() {
        bannerListener?.sendMoreDetails(bannerBlock)
    }

    protected fun onImpressionData(impressionData: ImpressionData?) {
        impressionData?.let { bannerListener?.onImpression(it, bannerBlock) }
    }

    private companion object {
        const val NOT_LOADED_CODE = 0
    }
}
