/*
 * Adapts a myTarget MyTargetView to AbstractBanner. The view is created with a fixed 320x50 size
 * and this banner as its listener, and loadBanner sets the slot from the block's code and starts
 * loading. The SDK callbacks are then mapped to the base class hooks: load to onLoaded, no ad to
 * notLoaded, click to onClicked and show to onShowed.
 */
package ru.alnera.ads.banners.ad.mytarget

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.my.target.ads.MyTargetView
import com.my.target.common.models.IAdLoadingError
import ru.alnera.ads.banners.ad.base.AbstractBanner
import ru.alnera.ads.models.adsdata.BannerBlock
import ru.alnera.ads.utils.BannerSize

class MyTargetBanner(
    appCompatActivity: AppCompatActivity,
    bannerSize: BannerSize,
    bannerBlock: BannerBlock
) : AbstractBanner(appCompatActivity, bannerSize, bannerBlock), MyTargetView.MyTargetViewListener {

    private val myTargetView: MyTargetView = MyTargetView(appCompatActivity).apply {
        id = View.generateViewId()
        setAdSize(MyTargetView.AdSize.ADSIZE_320x50)
        // Registering this object here is what routes the SDK callbacks below for loads started
        // through loadBanner.
        listener = this@MyTargetBanner
    }

    override fun getView(): View = myTargetView

    override fun loadBanner() {
        try {
            myTargetView.apply {
                // A non-numeric code throws NumberFormatException. It is caught below, so the slot
                // stays unset and no load starts.
                slotId = bannerBlock.code.toInt()
                load()
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    override fun onLoad(p0: MyTargetView) {
        onLoaded()
    }

    override fun onNoAd(p0: IAdLoadingError, p1: MyTargetView) {
        notLoaded()
    }

    override fun onClick(p0: MyTargetView) {
        onClicked()
    }

    override fun onShow(p0: MyTargetView) {
        onShowed()
    }
}
