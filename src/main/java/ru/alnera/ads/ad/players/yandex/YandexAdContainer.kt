/*
 * Looks up, in the base container's adView, an ExoPlayer PlayerView and a Yandex InstreamAdView;
 * YandexAdPlayer plays video through the first and binds the instream ad to the second.
 */
package ru.alnera.ads.ad.players.yandex

import android.annotation.SuppressLint
import android.view.LayoutInflater
import com.google.android.exoplayer2.ui.PlayerView
import com.yandex.mobile.ads.instream.player.ad.InstreamAdView
import alnera.ru.android_ads.R
import ru.alnera.ads.ad.players.base.BaseAdContainer

internal class YandexAdContainer(
    layoutInflater: LayoutInflater,
    layoutId: Int
) : BaseAdContainer(layoutId, layoutInflater) {

    @SuppressLint("InflateParams")
    val playerView: PlayerView = adView.findViewById(R.id.player_view_instream)
    val instreamAdView: InstreamAdView = adView.findViewById(R.id.instream_ad_view)
}
