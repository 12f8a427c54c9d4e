/*
 * Maps a Room table row keyed by id that holds a URL string, two integer settings and a key
 * string.
 */
package ru.alnera.ads.api.data.models.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The defaultValue entries only set SQL column defaults in the schema Room generates, so the
 * Kotlin constructor still needs every argument.
 */
@Entity(tableName = "ads_body_primitives")
data class AdsBodyPrimitivesEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Int,
    @ColumnInfo(name = "yandex_sdk_url")
    val yandexSdkUrl: String,
    @ColumnInfo(name = "interval_request_v", defaultValue = "27")
    val intervalRequestV: Int,
    @ColumnInfo(name = "cache_ttl_v", defaultValue = "55")
    val cacheTtlV: Int,
    @ColumnInfo(name = "applovin_sdk_key", defaultValue = "")
    val applovinSdkKey: String,
)
