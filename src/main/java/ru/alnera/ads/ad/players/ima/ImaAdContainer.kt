/*
 * Adds the ExoPlayer PlayerView that IMA ads render into; the layout must contain player_view.
 */
package ru.alnera.ads.ad.players.ima

import android.view.LayoutInflater

import com.google.android.exoplayer2.ui.PlayerView

import alnera.ru.android_ads.R

import ru.alnera.ads.ad.players.base.BaseAdContainer

internal class ImaAdContainer(layoutInflater: LayoutInflater, layoutId: Int) : BaseAdContainer(layoutId, layoutInflater) {

    val playerView: PlayerView = adView.findViewById(R.id.player_view)

}
