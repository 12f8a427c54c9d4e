/*
 * Gson deserializer that turns an extensions value into one ordered flat map inside an
 * ExtensionWrapper. A JSON object is copied as a map. An array of objects is merged item by item,
 * with later keys overwriting earlier ones, and items holding Tracking are handled separately.
 */
package tv.alnera.lime_vast.utils

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.internal.LinkedTreeMap
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.LinkedHashMap
import tv.alnera.lime_vast.data.jsonWrapper.extension.ExtensionWrapper

@Suppress("UNCHECKED_CAST")
class ExtensionDeserializer : JsonDeserializer<Any> {
    private val gson = Gson()

    override fun deserialize(
        element: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any {
        val extensionWrapper = ExtensionWrapper()

        val map = LinkedHashMap<String, Any>()
        if (element != null && element.isJsonObject) {
            extensionWrapper.extensionMap = gson.fromJson(element, LinkedHashMap::class.java) as LinkedHashMap<String, Any>
        } else {
            val list = gson.fromJson(element, List::class.java) as List<LinkedTreeMap<String, Any>>
            for (item in list) {
                // An item with Tracking adds only that value to the result, and its other keys are
                // not copied.
                if (item.containsKey("Tracking")) {
                    if (item is Map<*, *>) {
                        try {
                            // A single Tracking object is kept nested under CustomTracking, e.g.
                            // {"Tracking":{"start":"u1"}} gives {CustomTracking:{start:u1}}.
                            map["CustomTracking"] =
                                item["Tracking"] as LinkedTreeMap<String, String>
                        } catch (e: Exception) {
                            // "Tracking" came as a list of maps: merge them into one
                            val trackingList = ArrayList<Any>()
                            (item["Tracking"] as ArrayList<*>).forEach {
                                trackingList.add(it as Map<String, Any>)
                            }
                            val mergedTracking = LinkedTreeMap<String, Any>()
                            for (i in trackingList.indices) {
                                mergedTracking.putAll(trackingList[i] as Map<String, Any>)
                            }
                            // Merged tracking keys go into the top level, not under
                            // CustomTracking:
                            // [{"Tracking":[{"start":"u1"},{"end":"u2"}]},{"id":"7"}] gives
                            // {start:u1, end:u2, id:7}.
                            map.putAll(mergedTracking)
                        }
                    }
                } else {
                    map.putAll(item)
                }
            }
            extensionWrapper.extensionMap = map
        }
        return extensionWrapper
    }
}
