package alnera.ru.storage.models.vod

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A VOD category; no file reads its columns, so it holds only an id and a title. */
@Entity(tableName = "vodCategory")
data class VodCategoryEntity(
    @PrimaryKey val id: Int,
    val title: String
)
