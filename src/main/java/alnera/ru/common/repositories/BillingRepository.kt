/*
 * Defines the billing contract that, on top of PackInfoProvider, covers pack and advantage
 * lookups, purchases, promo codes, redirect URLs and restoring or disabling subscriptions. Many
 * queries return a Flow of DataState, so callers collect results over time. forcedLoadSubs,
 * getPackTypesForPurchasedSubs and checkAvailablePack are suspend functions instead.
 */
package alnera.ru.common.repositories

import android.content.pm.PackageManager
import kotlinx.coroutines.flow.Flow
import alnera.ru.common.models.billing.ByPackResponseData
import alnera.ru.common.models.billing.BySubData
import alnera.ru.common.models.billing.PackAdvantagesData
import alnera.ru.domain.models.config.PackData
import alnera.ru.common.models.billing.PaymentMethods
import alnera.ru.common.models.billing.PromoCodeData
import tv.alnera.androidbillingmodule.service.PurchaseData
import alnera.ru.common.providers.PackInfoProvider
import alnera.ru.common.utils.DataState
import org.json.JSONArray

interface BillingRepository: PackInfoProvider {

    fun getSubsPack(): Flow<DataState<List<PackData>>>

    fun getPurchaseData(): Flow<List<PurchaseData>>

    fun getPackById(id: Long): Flow<DataState<PackData>>

    fun getPackAdvantages(packId: Long): Flow<DataState<List<PackAdvantagesData>>>

    fun getAvailableBilling(): List<PaymentMethods>

    /**
     * Purchase results arrive as DataState values, and errorAction is a separate callback supplied
     * by the caller.
     */
    fun getBuyFlow(
        errorAction: () -> Unit
    ): Flow<DataState<ByPackResponseData>>

    fun getBuyPackForApiRequest(): Flow<Map<String, JSONArray>>

    fun buySubs(data: BySubData)

    fun activatePromoCode(
        promoCode: String,
        packId: String?,
        errorAction: () -> Unit
    ): Flow<DataState<List<PromoCodeData>>>

    fun getActivePromoCodes(packId: String?): Flow<DataState<List<PromoCodeData>>>

    /**
     * Accepts the same DataState<ByPackResponseData> type that getBuyFlow emits.
     */
    fun setPurchaseStatus(status: DataState<ByPackResponseData>)

    fun setRedirectUrl(url: String)

    /**
     * The return type is nullable, so callers must handle the case where no URL is available.
     */
    fun getRedirectUrl(): String?

    fun getPackByIds(ids: List<Long>): Flow<DataState<List<PackData>>>

    fun getPurchasedSubsPacks(): Flow<DataState<List<PackData>>>

    fun isHavePaidPacks(): Flow<Boolean>

    fun getTopPurchaseSubsId(): Flow<DataState<Long>>

    fun getTopPurchaseSubsIdForVod(channelId: Int): Flow<DataState<Long>>

    fun getTopPurchaseSubsIdForChannel(channelId: Long): Flow<DataState<Long>>

    /**
     * Callers may omit forced, which then defaults to false.
     */
    suspend fun forcedLoadSubs(forced: Boolean = false)

    fun restoreSub(subId: Long): Flow<DataState<Boolean>>

    fun disableSub(subId: Long): Flow<DataState<Boolean>>

    /**
     * Takes a PackageManager, so callers need an Android context to supply one.
     */
    fun validateBilling(packageManager: PackageManager)

    suspend fun getPackTypesForPurchasedSubs(): List<Int>

    suspend fun checkAvailablePack(): Boolean
}
