/*
 * Gson deserializer that records an impression in whichever shape it arrives. A primitive becomes
 * impressionString, an object becomes a MappedImpression, and anything else is read as a raw list.
 */
package tv.alnera.lime_vast.utils

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import tv.alnera.lime_vast.data.jsonWrapper.impression.ImpressionWrapper
import tv.alnera.lime_vast.data.jsonWrapper.impression.MappedImpression

class ImpressionDeserializer : JsonDeserializer<Any> {

    private val gson = Gson()

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Any {
        val impressionWrapper = when {
            json != null && json.isJsonPrimitive -> {
                ImpressionWrapper().apply {
                    // Re-parsing the primitive's JSON text strips the string quotes, so "u1"
                    // becomes u1 and the number 5 becomes "5".
                    impressionString = gson.fromJson(json.toString(), String::class.java)
                }
            }
            json != null && json.isJsonObject -> {
                ImpressionWrapper().apply {
                    impressionObject = gson.fromJson(json, MappedImpression::class.java)
                }
            }
            else -> {
                ImpressionWrapper().apply {
                    // The unchecked cast does not convert the items; at runtime each element is
                    // Gson's raw map.
                    impressionList = gson.fromJson(json, List::class.java) as List<MappedImpression>
                }
            }
        }
        return impressionWrapper
    }
}
