/*
 * Inflates an ad layout and looks up optional views for the title, disable-ads button, skip
 * button, erid and advertiser info. bringToFront is the public entry point: it fills the title and
 * button text, may start a five-second timer that reveals the disable-ads button, then shows or
 * hides the erid and advertiser views based on whether they already hold text. VPaidAdContainer
 * skips all of this, and ImaAdContainer in TV mode gets no timer.
 */
package ru.alnera.ads.ad.players.base

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat

import alnera.ru.android_ads.R

import ru.alnera.ads.ad.players.ima.ImaAdContainer
import ru.alnera.ads.ad.players.vpaid.VPaidAdContainer
import ru.alnera.ads.utils.AdsTuning

abstract class BaseAdContainer constructor(
    layoutId: Int,
    val layoutInflater: LayoutInflater,
) {
    /**
     * Inflated with no parent, so the caller must attach adView itself; it is declared before the
     * lookups below because property initializers run in declaration order.
     */
    val adView: ViewGroup = layoutInflater.inflate(layoutId, null) as ViewGroup

    /**
     * Each lookup yields null when the layout lacks that id, which is why every later access uses
     * safe calls.
     */
    var buttonDisableAds: Button? = adView.findViewById(R.id.btn_ads_off)

    var textAdTitle: TextView? = adView.findViewById(R.id.text_view_ad_title)

    var skipButton: Button? = adView.findViewById(R.id.skip_button)

    var eridView: TextView? = adView.findViewById(R.id.text_view_erid)

    var advertiserInfoView: TextView? = adView.findViewById(R.id.text_view_advertiserInfo)

    private var adTimerShow: CountDownTimer? = null

    private fun setTextLabelAndButton(label: String, button: String) {
        // A title that is already non-empty is kept, so the label only fills a blank title.
        if (textAdTitle?.text?.isEmpty() == true) {
            textAdTitle?.text = label
        }
        textAdTitle?.bringToFront()
        buttonDisableAds?.text = button
    }

    @SuppressLint("SetTextI18n")
    private fun showAdTune() {
        val erid = eridView?.text
        if (eridView != null && !erid.isNullOrEmpty()) {
            eridView?.visibility = View.VISIBLE
            eridView?.bringToFront()
        } else {
            // INVISIBLE keeps the erid's layout space, unlike GONE for advertiser info below.
            eridView?.visibility = View.INVISIBLE
        }

        if (advertiserInfoView?.text.isNullOrEmpty()) {
            advertiserInfoView?.visibility = View.GONE
        } else {
            advertiserInfoView?.visibility = View.VISIBLE
            advertiserInfoView?.bringToFront()
        }
    }

    private fun showButton() {
        with(AdsTuning) {
            if (isPremiumEnabled) {
                if (!isTvMode) {
                    // Outside TV mode the focused background is forced, since focus highlighting
                    // is not relied on there.
                    buttonDisableAds?.background = ContextCompat.getDrawable(layoutInflater.context, R.drawable.disable_ads_button_background_focused)
                }
                buttonDisableAds?.visibility = View.VISIBLE
                buttonDisableAds?.bringToFront()
                buttonDisableAds?.requestFocus()
            }
        }
    }

    // Shows the "disable ads" button after five seconds
    private fun startTimer() {
        // Cancelling first stops repeated bringToFront calls from stacking timers.
        adTimerShow?.cancel()
        adTimerShow = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            // Runs after 5000 ms, but the button appears only when premium is enabled.
            override fun onFinish() = showButton()
        }.start()
    }

    fun bringToFront(withTimer: Boolean, adsLabel: String, adsButton: String) {
        if (this is VPaidAdContainer) return
        setTextLabelAndButton(adsLabel, adsButton)
        // For example, an ImaAdContainer in TV mode never starts the timer, even when withTimer is
        // true.
        if (withTimer && !(this is ImaAdContainer && AdsTuning.isTvMode)) {
            startTimer()
        }
        showAdTune()
    }

}
