/*
 * Writes SegmentId as its hexString and reads one by passing the string to the SegmentId
 * constructor. A null value writes JSON null.
 */
package com.dorsaren.core.utils.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.dorsaren.core.SegmentId

class SegmentIdJsonAdapter : JsonAdapter<SegmentId>() {
    override fun fromJson(reader: JsonReader): SegmentId =
        SegmentId(reader.nextString())

    override fun toJson(writer: JsonWriter, value: SegmentId?) {
        writer.value(value?.hexString)
    }
}
