package ru.alnera.ads.statistic.vitrina

/**
 * The vitrina values of one ad request that its ad events carry: the shared creative and request
 * counters of VitrinaParams as they stood, and what the loader and player learnt of the creative.
 */
class VitrinaParamsData(
    var creativeNum: Int? = null,
    var adRequestNum: Int? = null,
    var adCreativeBannerId: String? = null,
    var creativeSrcUrl: String? = null,
    var creativeSrcType: String? = null,
    var vastUrl: String? = null,
    var isNoBanner: String? = null,
    var erid: String? = null,
    var isAdPod: Boolean? = null,
    var adMarkupBeginTsMsec: Long? = null
) {
    @JvmName("putCreativeSrcUrl")
    fun setCreativeSrcUrl(url: String?) {
        creativeSrcUrl = url
    }

    @JvmName("putCreativeSrcType")
    fun setCreativeSrcType(type: String?) {
        creativeSrcType = type
    }

    @JvmName("putErid")
    fun setErid(token: String?) {
        erid = token
    }

    fun setAdPod(isPod: Boolean) {
        isAdPod = isPod
    }

    fun setIsNoBanner(noBanner: String?) {
        isNoBanner = noBanner
    }

    fun setIsNoBanner(noBanner: Boolean) {
        isNoBanner = if (noBanner) "1" else "0"
    }
}

/** Takes the next number of the shared creative counter. */
fun VitrinaParamsData.incrementCreativeNum() {
    creativeNum = VitrinaParams.INSTANCE.`incrementCreativeNum$android_ads_enstatRelease`()
}

/** Takes the next number of the shared ad request counter. */
fun incrementRequestNum(vitrinaParamsData: VitrinaParamsData) {
    vitrinaParamsData.adRequestNum = VitrinaParams.INSTANCE.`incrementAdRequestNum$android_ads_enstatRelease`()
}
