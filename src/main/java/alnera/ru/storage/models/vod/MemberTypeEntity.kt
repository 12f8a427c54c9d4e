/*
 * A member type filter keyed by its type text, not by a number.
 */
package alnera.ru.storage.models.vod

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "vodMemberTypeFilter")
data class MemberTypeEntity(
    @PrimaryKey val type: String,
    val title: String
)
