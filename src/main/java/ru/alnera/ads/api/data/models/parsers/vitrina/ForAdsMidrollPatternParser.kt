/*
 * Decodes a JSON object holding one list of integer program ids.
 */
package ru.alnera.ads.api.data.models.parsers.vitrina

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForAdsMidrollPatternParser(
    @Json(name = "unique_program_ids") val uniqueProgramIds: List<Int>
)
