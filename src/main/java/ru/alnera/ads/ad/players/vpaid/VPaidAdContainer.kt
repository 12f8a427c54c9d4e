/*
 * Holds the inflated ad view and attaches or detaches a VPaidWebView. Both methods check
 * indexOfChild first, so repeated add or remove calls for the same view do nothing.
 */
package ru.alnera.ads.ad.players.vpaid

import android.view.LayoutInflater
import ru.alnera.ads.ad.players.base.BaseAdContainer
import ru.alnera.ads.ad.players.vpaid.webview.VPaidWebView

internal class VPaidAdContainer(layoutRes: Int, layoutInflater: LayoutInflater) :
    BaseAdContainer(layoutRes, layoutInflater) {

    fun add(vPaidWebView: VPaidWebView) {
        if (adView.indexOfChild(vPaidWebView) == -1) adView.addView(vPaidWebView)
    }

    fun remove(vPaidWebView: VPaidWebView) {
        if (adView.indexOfChild(vPaidWebView) != -1) adView.removeView(vPaidWebView)
    }
}
