/*
 * Reports auto-pause being turned on or off to LimeMetrica as one nested-map event, keyed by the
 * event time in whole hours since the epoch. Enable events put the channel's ruName and id under
 * "on" and a reason key. Disable events put the idle minutes since an earlier event under "off".
 * Exceptions thrown while building or sending a report are caught inside each sender and do not
 * reach the caller.
 */
package alnera.ru.ctv.analytics

import android.util.Log
import java.util.HashMap
import alnera.ru.domain.models.playlist.ChannelData
import tv.alnera.limemetrica.LimeMetrica

class AutoPauseAnalytics {
    companion object {
        private const val autoPauseEnabledEventName = "on"
        private const val autoPauseDisabledEventName = "off"
        private const val autoPauseEventNameAds = "реклама"
        private const val autoPauseEventNamePause = "пауза"
        private const val autoPauseEventName = "Автопауза"

        @JvmStatic
        fun sendDisable(timestampCurrentEvent: Long, timestampOldEvent: Long) {
            try {
                val map: MutableMap<String, Any?> = HashMap()
                val submap: MutableMap<String, Any?> = HashMap()
                val name = timeStampToHours(timestampCurrentEvent).toString()
                submap[autoPauseDisabledEventName] =
                    calcInactivityTimeInMinutes(timestampOldEvent).toString()
                map[name] = submap

                sendReport(map)
            } catch (e: Exception) {

            }
        }

        @JvmStatic
        fun sendEnableAds(timestamp: Long, channel: ChannelData) {
            try {
                val map: MutableMap<String, Any?> = HashMap()
                val submap: MutableMap<String, Any?> = HashMap()
                val subsubmap: MutableMap<String, String?> = HashMap()
                val name = timeStampToHours(timestamp).toString()
                // The value joins the channel's ruName and id with a colon, so a channel with id
                // 12 gives "<ruName>:12".
                subsubmap[autoPauseEventNameAds] = "${channel.ruName}:${channel.id}"
                submap[autoPauseEnabledEventName] = subsubmap
                map[name] = submap

                sendReport(map)
            } catch (e: Exception) {
                Log.e("AppMetrica", e.stackTraceToString())
            }
        }

        @JvmStatic
        fun sendEnablePause(timestamp: Long, channel: ChannelData) {
            try {
                val map: MutableMap<String, Any?> = HashMap()
                val submap: MutableMap<String, Any?> = HashMap()
                val subsubmap: MutableMap<String, String?> = HashMap()
                val name = timeStampToHours(timestamp).toString()
                subsubmap[autoPauseEventNamePause] = "${channel.ruName}:${channel.id}"
                submap[autoPauseEnabledEventName] = subsubmap
                map[name] = submap

                sendReport(map)
            } catch (e: Exception) {
                Log.e("AppMetrica", e.stackTraceToString())
            }
        }

        /**
         * Integer division truncates, so an event 119,999 ms ago counts as 1 minute.
         */
        @JvmStatic
        fun calcInactivityTimeInMinutes(timestampOldEvent: Long) =
            (System.currentTimeMillis() - timestampOldEvent) / 60000

        /**
         * Truncates to whole hours, so 7,199,999 ms maps to key 1 and 7,200,000 ms maps to key 2.
         */
        @JvmStatic
        fun timeStampToHours(timestamp: Long) = timestamp / 3600000

        @JvmStatic
        private fun sendReport(map: Map<String, Any?>) {
            sendLog(map)
            LimeMetrica.reportEvent(autoPauseEventName, map)
        }

        private fun sendLog(map: Map<String, Any?>) {
        }
    }
}
