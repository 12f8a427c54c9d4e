/*
 * Finds the key of a map that equals a given name ignoring letter case, and returns it as spelled
 * in the map, or null. It does this by lowercasing every key into an ordered copy and using the
 * match's position to pick the original key.
 */
@file:JvmName("AuthorizeRemoteSourceKt")

package alnera.ru

import java.util.LinkedHashMap

fun Map<String, *>.findWithKeyCaseInsensitive(caseInsensitiveKey: String): String? {
    
    val lowerCaseMap = LinkedHashMap<String, Any?>(size).apply{
        this@findWithKeyCaseInsensitive.forEach { (k,v) -> put(k.lowercase(), v) }
    }

    val lowerCaseKey = caseInsensitiveKey.lowercase()
    val keyIndex = lowerCaseMap.keys.indexOf(lowerCaseKey)

    // Возвращает исходный ключ по найденному индексу
    return if(keyIndex>-1) keys.elementAt(keyIndex) else null
}
