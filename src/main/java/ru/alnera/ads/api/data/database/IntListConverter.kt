/*
 * Stores an Int list in one column as comma-joined text and parses it back, so [1, 2, 3] becomes
 * "1,2,3".
 */
package ru.alnera.ads.api.data.database

import androidx.room.TypeConverter

internal class IntListConverter {

    @TypeConverter
    fun fromList(list: List<Int>?): String {
        return list?.joinToString(separator = ",") ?: ""
    }

    @TypeConverter
    fun toList(value: String?): List<Int> {
        // Parts that don't parse are dropped, so "1,x,3" gives [1, 3]; both "" and null give an
        // empty list.
        return value
            ?.split(",")
            ?.mapNotNull { it.toIntOrNull() }
            ?: emptyList()
    }
}
