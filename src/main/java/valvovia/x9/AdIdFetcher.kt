/*
 * Fetches the advertising id from the holder's ad id manager.
 */
package valvovia.x9

import androidx.privacysandbox.ads.adservices.adid.AdId

class AdIdFetcher(
   private val channelData: AdIdHolder
) {

   suspend fun fetch(): AdId = channelData.adIdManager.getAdId()
}
