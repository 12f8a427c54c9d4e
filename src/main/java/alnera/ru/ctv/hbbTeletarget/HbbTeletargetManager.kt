/*
 * Builds a teletarget URL for a channel from the configured ad entries. It picks an entry that
 * applies to the channel, fills its {teletarget-url} and {timezone} placeholders from the
 * channel's teletarget data, and returns null when no entry applies or a placeholder stays
 * unfilled.
 */
package alnera.ru.ctv.hbbTeletarget

import alnera.ru.domain.utils.LogD
import alnera.ru.domain.models.config.AdsData
import alnera.ru.domain.models.config.AdsTeletargetData
import alnera.ru.domain.models.playlist.ChannelData

class HbbTeletargetManager {

    fun getUrl(
        channel: ChannelData,
        hbbTeletargetList: ArrayList<AdsData>,
        adsTeletargetList: ArrayList<AdsTeletargetData>
    ): String? {
        if (hbbTeletargetList.isNotEmpty() && hbbTeletargetList.isNotEmpty()) {
            for (item in hbbTeletargetList) {

                // An item applies when it has no channel list or lists this channel, and the first
                // such item ends the loop with a return.
                if (item.channels.isEmpty() || item.channels.contains(channel.id.toInt())) {
                    // Prefer a teletarget bound to this channel, otherwise one without channel restrictions
                    val teletarget = hbbTeletargetList.firstOrNull {
                        it.channels.contains(channel.id.toInt())
                    } ?: hbbTeletargetList.firstOrNull {
                        it.channels.isEmpty()
                    } ?: return null

                    var url = teletarget.url

                    if (url.contains("{teletarget-url}") || url.contains("{timezone}")) {
                        val originalTeletargetsForChannelId =
                            adsTeletargetList.filter { channel.id == it.channelId }
                        // Once the first matching entry replaces {teletarget-url}, later entries
                        // find nothing to replace. {timezone} is filled only from an entry whose
                        // timezone contains the channel's streamTimeZone; for example, 5 becomes
                        // "2".
                        originalTeletargetsForChannelId.forEach { teletargetData ->
                            url = url.replace("{teletarget-url}", teletargetData.url)
                            if (url.contains("{timezone}") && teletargetData.timezone.contains(
                                    channel.streamTimeZone
                                )
                            ) {
                                url =
                                    url.replace("{timezone}", (channel.streamTimeZone - 3).toString())
                            }
                        }
                    }

                    // A URL with any placeholder left is never returned.
                    if (url.contains("{teletarget-url}") || url.contains("{timezone}")) {
                        return null
                    }

                    LogD.d("teletargetLog", "teletarget.id = ${teletarget.id}")
                    return url
                }

            }
        }
        return null
    }
}
