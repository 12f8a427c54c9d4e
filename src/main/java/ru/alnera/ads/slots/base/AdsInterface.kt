/*
 * Contract for ad slot sources: two suspend loaders of full-screen blocks, plus roll controls that
 * do nothing by default.
 */
package ru.alnera.ads.slots.base

import kotlinx.coroutines.flow.Flow
import ru.alnera.ads.models.adsdata.FullScreenBlock

interface AdsInterface {

    suspend fun loadAdsFromSlot(): Flow<List<FullScreenBlock>>?

    suspend fun loadVitrinaAdsFromSlot(): List<FullScreenBlock>?

    fun closeRolls(withSDKClose: Boolean = false){}

    fun pauseRolls(){}

    fun resumeRolls(){}

    fun isAllowNotTargetAds(): Boolean {
        return false
    }
}
