package alnera.ru.storage.models.vod

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A VOD genre; show marks the genres listed on their own. */
@Entity(tableName = "vodGenres")
data class GenresEntity(
    @PrimaryKey val id: Int,
    val title: String,
    val path: String,
    val icon: String,
    val show: Boolean
)
