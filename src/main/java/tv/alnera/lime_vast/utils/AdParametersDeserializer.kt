/*
 * Gson deserializer that keeps ad parameters in either form: a JSON primitive is stored as its raw
 * string, and anything else is mapped to AdParameters.
 */
package tv.alnera.lime_vast.utils

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import tv.alnera.lime_vast.data.jsonWrapper.adParameters.AdParameters
import tv.alnera.lime_vast.data.jsonWrapper.adParameters.AdParametersWrapper

class AdParametersDeserializer : JsonDeserializer<Any> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any {
        val adParameters = AdParametersWrapper()

        if (json != null && json.isJsonPrimitive) {
            adParameters.adParametersRow = json.asString
        } else {
            // Uses a new Gson without this deserializer registered, so nested fields follow plain
            // field mapping.
            adParameters.adParameters =
                Gson().fromJson<AdParameters>(json, AdParameters::class.java)
        }
        return adParameters
    }
}
