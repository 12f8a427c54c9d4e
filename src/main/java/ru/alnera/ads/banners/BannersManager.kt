/*
 * Drives the banner container. initBannersLogic must be called first, since showBanners returns
 * without a container. With a stored subscription, showBanners reports a bad slot and stops.
 * Otherwise it reports the slot, reads the banner blocks once on the IO dispatcher, then rebuilds
 * the banners on the main thread. The manager is the listener of every banner it creates, and
 * loaded banners add their block ids to bannersData, which each rebuild empties.
 */
package ru.alnera.ads.banners

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.yandex.mobile.ads.common.ImpressionData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.alnera.ads.RepositoryManager
import ru.alnera.ads.banners.ad.base.AbstractBanner
import ru.alnera.ads.banners.ad.base.BannerListener
import ru.alnera.ads.banners.ad.mytarget.MyTargetBanner
import ru.alnera.ads.banners.ad.yandex.YandexBanner
import ru.alnera.ads.models.adsdata.BannerBlock
import ru.alnera.ads.statistic.AdsReporter
import ru.alnera.ads.statistic.enums.BadSlotCause
import ru.alnera.ads.utils.AdsLogger
import ru.alnera.ads.utils.BannerSize
import ru.alnera.ads.utils.SharedPref
import ru.alnera.ads.utils.TypeSdk

/**
 * The banners of the ad config in the host's banner container. Each show asks for the config's
 * banner blocks anew, replaces the banners in the container and loads them; the slot is reported
 * for the screen orientation it is shown in.
 */
class BannersManager(
    private val appCompatActivity: AppCompatActivity,
    private val repositoryManager: RepositoryManager,
) : BannerListener {

    private var container: ViewGroup? = null
    private var banners: List<AbstractBanner> = emptyList()

    /** Ids of the banners that have loaded. */
    var bannersData: List<String> = emptyList()

    fun initBannersLogic(layout: ViewGroup) {
        container = layout
    }

    fun showBanners(orientation: Int) {
        val layout = container ?: return
        if (SharedPref.loadSubscription(appCompatActivity)) {
            AdsReporter.reportBadSlotBanner(orientation, BadSlotCause.SUBSCRIPTION)
            return
        }
        AdsReporter.reportSlotBanner(orientation)
        // The read runs off the main thread; the view changes below switch to Main, because views
        // may only be touched on the UI thread.
        CoroutineScope(Dispatchers.IO).launch {
            // first() takes only the flow's current value. A null flow or null list gives no
            // banners, and the container is still cleared.
            val blocks = repositoryManager.getBannersAds()?.first().orEmpty()
            withContext(Dispatchers.Main) {
                // Only Yandex banners are destroyed before their views are removed; other banners
                // are just dropped.
                banners.forEach { (it as? YandexBanner)?.destroy() }
                layout.removeAllViews()
                // Emptied before the new banners load, so ids of replaced banners don't stay.
                bannersData = emptyList()
                // Blocks whose SDK type is neither Yandex nor myTarget get null from createBanner
                // and are left out.
                banners = blocks.mapNotNull { createBanner(it) }
                // The listener is set before loadBanner, so load callbacks reach this manager.
                banners.forEach { banner ->
                    banner.bannerListener = this@BannersManager
                    layout.addView(banner.getView())
                    banner.loadBanner()
                }
            }
        }
    }

    fun setVisibleBanners(visibility: Int) {
        container?.visibility = visibility
    }

    private fun createBanner(block: BannerBlock): AbstractBanner? {
        val size = BannerSize(block.maxWidthPercent, block.widthPercent)
        return when (block.typeSdk) {
            TypeSdk.YANDEX_BANNER -> YandexBanner(appCompatActivity, size, block)
            TypeSdk.MYTARGET_BANNER -> MyTargetBanner(appCompatActivity, size, block)
            else -> null
        }
    }

    /**
     * Appends the id, so a banner that reports loaded twice appears twice.
     */
    override fun sendReceived(banner: AbstractBanner, bannerBlock: BannerBlock) {
        bannersData = bannersData + bannerBlock.id
    }

    override fun sendBadReceived(code: Int, bannerBlock: BannerBlock) {
        AdsLogger.e("ads_banners", "banner ${bannerBlock.id} not loaded: $code")
    }

    override fun sendShowAds(bannerBlock: BannerBlock) {
        AdsLogger.i("ads_banners", "banner ${bannerBlock.id} shown")
    }

    override fun sendMoreDetails(bannerBlock: BannerBlock) {
        AdsLogger.i("ads_banners", "banner ${bannerBlock.id} clicked")
    }

    /**
     * Impression data is ignored here.
     */
    override fun onImpression(impressionData: ImpressionData, bannerBlock: BannerBlock) = Unit
}
