/*
 * Merges every event-family interface into a single contract, so one implementation covers all of
 * them. It adds generic event reporting with either a map or a string payload.
 */
package tv.alnera.limemetrica.base

interface BaseMetrica :
    BasePurchaseEvents,
    BaseAdvertisingEvents,
    BaseApplicationEvents,
    BaseConnectEvents,
    BaseMediascopeEvents,
    BasePlayerEvents,
    BaseProblemEvents,
    BaseProfileEvents,
    BaseSettingsEvents,
    BastTTABCEvents,
    BaseEpgEvents,
    BaseRateAppEvents,
    BaseQuestEvents,
    BasePinCodeEvents,
    BaseActivatePromoCodeEvents,
    AuthorizationOnTv,
    BaseVodEvents,
    BaseBannerEvents {

    fun reportEvent(eventName: String, payload: Map<String, Any?>)
    fun reportEvent(eventName: String, payload: String)
    fun reportBadEvent(eventName: String?, payload: String)

    /**
     * The body is empty, so an implementation that does not override this call drops the event.
     */
    fun reportEventOwnMetricaOnly(eventName: String, map: Map<String, Any?>) = Unit
}
