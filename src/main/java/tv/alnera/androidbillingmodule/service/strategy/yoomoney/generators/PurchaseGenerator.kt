/*
 * Turns server purchase records into PurchaseData objects keyed by pack identifier. generateMap
 * walks the list and hands each record to the private builder.
 */
package tv.alnera.androidbillingmodule.service.strategy.yoomoney.generators

import tv.alnera.androidbillingmodule.service.PurchaseData
import tv.alnera.androidbillingmodule.service.strategy.yoomoney.request.data.Purchase

class PurchaseGenerator {
    /**
     * Begin and end are multiplied by 1000, so a begin of 5 becomes 5000. Canceled is the inverse
     * of autoPay.
     */
    private fun generatePurchaseData(purchase: Purchase): PurchaseData =
        PurchaseData.Builder()
            .setPurchaseTime(purchase.begin * 1000L)
            .setProductId(purchase.identifier)
            .setPurchaseTimeEnd(purchase.end * 1000L)
            .setCanceled(!purchase.autoPay)
            .setPurchaseToken("")
            .setPackageName(purchase.nameRu)
            .setPackId(purchase.packId)
            .build()

    fun generateMap(purchasesList: List<Purchase>): Map<String, PurchaseData> =
        HashMap<String, PurchaseData>().also { map ->
            purchasesList.forEach {
                // A repeated identifier overwrites the earlier entry, and an empty list gives an
                // empty map.
                map[it.identifier] = generatePurchaseData(it)
            }
        }
}
