/*
 * The single TNS event kind: the heartbeat.
 */
package tv.alnera.vitrinaevents.vitrinaAnalytics.data.tnsData

enum class TnsEnum {
    HEARTBEAT_TNS
}
