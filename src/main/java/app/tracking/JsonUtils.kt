/*
 * Reads values out of org.json objects and returns a fallback instead of throwing when a key is
 * missing or holds a null value. Each helper catches the parse exception, prints its stack trace
 * and returns the given default or an empty string.
 */
package app.tracking

import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

object JsonUtils {
    fun getIntOrDefault(jsonObject: JSONObject, key: String, fallbackValue: Int): Int {
        return try {
            // Missing keys and values that can't be read as an int both fall back.
            jsonObject.getInt(key)
        } catch (e: JSONException) {
            e.printStackTrace()
            fallbackValue
        }
    }
    fun getStringOrEmpty(jsonObject: JSONObject, key: String): String {
        return try {
            val nullString = "null"
            val result = jsonObject.getString(key)
            // A stored "null", whether JSON null or the literal text, is treated as missing and
            // yields "".
            if (result == nullString) throw JSONException("Value is null, $key")
            result
        } catch (e: JSONException) {
            e.printStackTrace()
            ""
        }
    }

    fun <T : Any?> parseMatchingLinks(jsonObject: JSONObject, defList: ArrayList<T>): List<T>? {
        return try {
            // The key must hold a JSON string containing the list, not an array.
            val matchingLinksString = jsonObject.getString("matchingLinks")
            val gson = Gson()
            val stringListType = StubListType().type
            gson.fromJson<List<T>>(matchingLinksString, stringListType)
        } catch (e: JSONException) {
            e.printStackTrace()
            defList
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            defList
        }
    }

    fun getStringList(
        jsonObject: JSONObject,
        key: String,
        defList: ArrayList<String>
    ): ArrayList<String> {
        return try {
            val list = ArrayList<String>()
            val jsonArray = jsonObject.getJSONArray(key)
            for (i in 0 until jsonArray.length()) {
                val result = jsonArray.getString(i)
                val nullString = "null"
                // One null element rejects the whole array. For example, ["a","null"] returns
                // defList.
                if (result == null || result == nullString) throw JSONException("Element is null")
                list.add(result)
            }
            list
        } catch (e: JSONException) {
            e.printStackTrace()
            defList
        }
    }

}
