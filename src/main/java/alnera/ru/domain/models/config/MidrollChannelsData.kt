/*
 * Stores a channel id per profile type as a Room row whose composite key lets the same id appear
 * once for each ProfileType. It is also a Moshi JSON model; profileType falls back to
 * ProfileType.DEFAULT when not supplied.
 */
package alnera.ru.domain.models.config

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.squareup.moshi.JsonClass
import alnera.ru.domain.ProfileType

@JsonClass(generateAdapter = true)
@Entity(tableName = "midroll_channels", primaryKeys = ["id", "profile_type"])
data class MidrollChannelsData(
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "profile_type")
    var profileType: ProfileType = ProfileType.DEFAULT,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is MidrollChannelsData) {
            return false
        }

        if (id != other.id) {
            return false
        }

        // Rows with the same id but different profile types are unequal, matching the composite
        // primary key.
        if (profileType != other.profileType) {
            return false
        }

        return true
    }

    /**
     * Hashes the same two fields that equals compares, combined with 31, so equal objects hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + profileType.hashCode()
        return result
    }
}
