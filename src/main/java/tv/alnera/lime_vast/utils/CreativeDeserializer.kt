/*
 * Gson deserializer that accepts a creative as either a single JSON object or an array and stores
 * the result in a CreativeWrapper. An object is mapped straight to MappedCreative. For an array,
 * the first element is converted back to JSON and mapped, so later elements are not kept.
 */
package tv.alnera.lime_vast.utils

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import tv.alnera.lime_vast.data.jsonWrapper.creative.CreativeWrapper
import tv.alnera.lime_vast.data.jsonWrapper.creative.MappedCreative

@Suppress("UNCHECKED_CAST")
class CreativeDeserializer : JsonDeserializer<Any> {

    private val gson = Gson()

    override fun deserialize(
        element: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any {
        val creativeWrapper = CreativeWrapper()

        if(element != null && element.isJsonObject) {
            creativeWrapper.creative = gson.fromJson(element, MappedCreative::class.java)
        } else {
            val creativesList = gson.fromJson(
                element,
                List::class.java
            ) as List<MappedCreative>
            try {
                // Raw list items are maps, so this cast fails and the first item is re-parsed below
                val creative = creativesList[0] as MappedCreative
                creativeWrapper.creativeList = creativesList
            } catch (e: java.lang.ClassCastException) {
                try {
                    // Example: for an array of two objects, the first map is re-serialized and
                    // mapped into creative, the second is discarded, and creativeList stays
                    // unassigned.
                    val jsonElement = gson.toJson(gson.fromJson(element, List::class.java)[0])
                    val creative = gson.fromJson(jsonElement, MappedCreative::class.java)
                    creativeWrapper.creative = creative
                } catch (e: Exception) {
                    Logger.log(e.localizedMessage ?: "Exception when deserialize creatives")
                }
            }
        }
        return creativeWrapper
    }
}
