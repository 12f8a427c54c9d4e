package ru.alnera.ads.utils

import ru.alnera.ads.enums.Lmt

/** Kind of the advertising id in use: the device's own or a random one. */
var lmt: Lmt = Lmt.RANDOM

@JvmName("storeLmt")
fun setLmt(value: Lmt) {
    lmt = value
}

/** Random id of this run of the ads, set by AdvertisingTool.generateSession. */
var session: String? = null

/** The {pr} value of the ad URLs, drawn by AdsUrlTools.generatePRIMA. */
var PR: String = ""

/** Ad category of the programme on air, handed in through StandaloneAd.setAdCategoryCode. */
var AD_CATEGORY_CODE: String = ""
