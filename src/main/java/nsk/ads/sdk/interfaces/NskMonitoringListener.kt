/*
 * Reports the steps of each creative to the listener, from the no-wrapper ad request and the VAST
 * load through start, quartiles, end, skip and click, plus errors. EventSender calls
 * onAdTrackingFailed with the HTTP code, or with -1 when the request itself throws.
 */
package nsk.ads.sdk.interfaces

import nsk.ads.sdk.library.configurator.data.MonitoringError
import nsk.ads.sdk.library.configurator.data.MonitoringParams

/**
 * The NSK SDK's monitoring callbacks, one for each step of a creative.
 */
interface NskMonitoringListener {
    fun onAdRequestNoWrapper(params: MonitoringParams?)
    fun onAdCreativeVastLoaded(params: MonitoringParams?)
    fun onAdCreativeLoaded(params: MonitoringParams?)
    fun onAdCreativeStart(params: MonitoringParams?)
    fun onAdCreative1q(params: MonitoringParams?)
    fun onAdCreative2q(params: MonitoringParams?)
    fun onAdCreative3q(params: MonitoringParams?)
    fun onAdCreativeEnd(params: MonitoringParams?)
    fun onAdCreativeSkip(params: MonitoringParams?)
    fun onAdCreativeClick(params: MonitoringParams?)
    fun onAdError(params: MonitoringParams?, e: MonitoringError?)
    fun onAdTrackingFailed(params: MonitoringParams?, message: String?, code: Int)
}
