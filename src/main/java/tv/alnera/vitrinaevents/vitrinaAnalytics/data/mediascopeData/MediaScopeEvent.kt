/*
 * Builds counter request URLs from the MediaScopeData held by this object.
 * generateAudienceEventUrl produces a shorter audience URL, and generateEventUrl produces a fuller
 * event URL. Both read the data without changing it and add each field as an encoded pair to the
 * same counter base URL.
 */
package tv.alnera.vitrinaevents.vitrinaAnalytics.data.mediascopeData

import android.net.Uri

internal open class MediaScopeEvent(
    private val mediaScopeData: MediaScopeData
) {

    fun generateAudienceEventUrl(): String {
        // linkedMapOf keeps insertion order, so the query keys come out in exactly the listed
        // order, with hid last when it is present.
        val data = linkedMapOf(
            Pair("cid", mediaScopeData.cid),
            Pair("typ", mediaScopeData.typ),
            Pair("tms", mediaScopeData.tms),
            Pair("uidc", mediaScopeData.uidc),
            Pair("uidt", mediaScopeData.uidt),
            Pair("uid", mediaScopeData.uid),
            Pair("appn", mediaScopeData.appn),
            Pair("appv", mediaScopeData.appv),
            Pair("os", mediaScopeData.os),
            Pair("idc", mediaScopeData.idc),
            Pair("idlc", mediaScopeData.idlc),
            Pair("type", mediaScopeData.type),
            Pair("dvid", mediaScopeData.dvid),
            Pair("dvt", mediaScopeData.dvt),
            Pair("dvi", mediaScopeData.dvi),
            Pair("dvn", mediaScopeData.dvn),
            Pair("dvm",mediaScopeData.dvm),
        )

        // An empty hid is left out of the URL rather than sent as "hid=".
        if (mediaScopeData.hid.isNotEmpty()) {
            data["hid"] = mediaScopeData.hid
        }

        var dataToSend = COUNTER_URL

        // Each entry becomes "&key=value" with the value URL-encoded, e.g. cid=7 then typ=1
        // gives "…ec01&cid=7&typ=1".
        data.forEach { (key, value) ->
            dataToSend = "$dataToSend&$key=${Uri.encode(value.toString())}"
        }

        return dataToSend
    }

    fun generateEventUrl(): String {
        // The first eleven keys (cid to idlc) match the audience URL. urlc and ver are inserted
        // before type, and view and fts follow it.
        val data = linkedMapOf(
            Pair("cid", mediaScopeData.cid),
            Pair("typ", mediaScopeData.typ),
            Pair("tms", mediaScopeData.tms),
            Pair("uidc", mediaScopeData.uidc),
            Pair("uidt", mediaScopeData.uidt),
            Pair("uid", mediaScopeData.uid),
            Pair("appn", mediaScopeData.appn),
            Pair("appv", mediaScopeData.appv),
            Pair("os", mediaScopeData.os),
            Pair("idc", mediaScopeData.idc),
            Pair("idlc", mediaScopeData.idlc),
            Pair("urlc", mediaScopeData.urlc),
            Pair("ver", mediaScopeData.ver),
            Pair("type", mediaScopeData.type),
            Pair("view", mediaScopeData.view),
            Pair("fts", mediaScopeData.fts),
            Pair("dvid", mediaScopeData.dvid),
            Pair("dvt", mediaScopeData.dvt),
            Pair("dvi", mediaScopeData.dvi),
            Pair("dvn", mediaScopeData.dvn),
            Pair("dvm",mediaScopeData.dvm),
        )

        if (mediaScopeData.hid.isNotEmpty()) {
            data["hid"] = mediaScopeData.hid
        }

        // media is added after hid, so when both are non-empty the URL ends "&hid=…&media=…".
        if (mediaScopeData.media.isNotEmpty()) {
            data["media"] = mediaScopeData.media
        }

        var dataToSend = COUNTER_URL

        // Uri.encode escapes reserved characters such as & or = inside a value, so they cannot
        // split a pair.
        data.forEach { (key, value) ->
            dataToSend = "$dataToSend&$key=${Uri.encode(value.toString())}"
        }

        return dataToSend
    }

    /**
     * The base URL is built once, when the companion is first used, so later changes to app.domain
     * are not picked up. Without the property, it falls back to tns-counter.ru.
     */
    private companion object {
        // The app.domain setting points the counter at the backend stand-in in runs and tests.
        val COUNTER_URL = "https://${System.getProperty("app.domain") ?: "tns-counter.ru"}/e/ec01"
    }
}
