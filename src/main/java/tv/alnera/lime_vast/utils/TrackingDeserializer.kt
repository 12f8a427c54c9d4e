/*
 * Gson deserializer that accepts tracking data in two forms. A JSON object is kept as a raw map.
 * An array of event/content objects becomes a list of MappedTracking. Either way one
 * TrackingWrapper is returned, with only one of the two fields assigned.
 */
package tv.alnera.lime_vast.utils

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.internal.LinkedTreeMap
import java.lang.reflect.Type
import java.util.ArrayList
import tv.alnera.lime_vast.data.jsonWrapper.tracking.MappedTracking
import tv.alnera.lime_vast.data.jsonWrapper.tracking.TrackingWrapper

@Suppress("UNCHECKED_CAST")
class TrackingDeserializer : JsonDeserializer<Any> {

    private val gson = Gson()

    override fun deserialize(
        element: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any {
        val trackingWrapper = TrackingWrapper()

        if(element != null && element.isJsonObject) {
            trackingWrapper.trackingMap = gson.fromJson(element, LinkedTreeMap::class.java)
        } else {
            val tempTracking = ArrayList<MappedTracking>()
            val tracking = (gson.fromJson(
                element,
                List::class.java
            ) as List<LinkedTreeMap<String, String>>)

            tracking.forEach {
                try {
                    // Both values must be JSON strings: a numeric content is parsed as Double,
                    // fails the cast and drops the entry. Example:
                    // [{"event":"start","content":"u1"},{"event":"end"}] keeps only
                    // MappedTracking(start, u1).
                    val event = it["event"] as String
                    val content = it["content"] as String
                    tempTracking.add(MappedTracking(event, content))
                } catch (e: Exception) {
                    // entries without event or content are skipped
                }
            }
            trackingWrapper.trackingList = tempTracking
        }
        return trackingWrapper
    }
}
