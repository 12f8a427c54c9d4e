/*
 * Collects the receiver's VPN connect status into a ValueCollector bound to this repository.
 */
package valvovia.adsconfig

import valvovia.adsflow.ValueCollector
import ru.alnera.ads.api.data.repository.ads.AdsRepositoryImpl

internal suspend fun AdsRepositoryImpl.observeVpnStatus() {
    adsNetworkChangeReceiver.vpnConnectStatus.collect(ValueCollector(this, 3))
}
