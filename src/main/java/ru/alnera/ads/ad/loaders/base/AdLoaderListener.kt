/*
 * Contract through which a loader returns either a loaded player or a failure. In AdLoader's
 * timeout path, the full onFailure is called with the block, index and vitrina data.
 */
package ru.alnera.ads.ad.loaders.base

import ru.alnera.ads.ad.players.base.BaseAdPlayer
import ru.alnera.ads.models.adsdata.FullScreenBlock
import ru.alnera.ads.statistic.enums.FailureType
import ru.alnera.ads.statistic.vitrina.VitrinaParamsData

interface AdLoaderListener<T : BaseAdPlayer> {
    fun onLoaded(
        ad: T,
        block: FullScreenBlock,
        adIndex: Int,
        isVitrina: Boolean,
        vitrinaParamsData: VitrinaParamsData,
    )

    fun onFailure(
        title: String,
        message: String,
        block: FullScreenBlock,
        failureType: FailureType,
        adIndex: Int,
        isVitrina: Boolean,
        vitrinaParamsData: VitrinaParamsData? = null
    )

    /**
     * This no-argument overload has an empty default body, so implementers do not need to override
     * it.
     */
    fun onFailure() = Unit
}
