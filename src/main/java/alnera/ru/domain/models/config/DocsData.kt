/*
 * Holds the user agreement and privacy policy URLs, stored as a Room row keyed by id and read from
 * JSON under hyphenated names. The id is excluded from JSON, so a parsed instance has id 0 unless
 * it is set afterwards.
 */
package alnera.ru.domain.models.config

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Entity(tableName = "docs_data")
data class DocsData @JvmOverloads constructor(
    @PrimaryKey
    @Json(ignore = true)
    var id: Long = 0,
    @Json(name = "user-agreement")
    @ColumnInfo(name = "user_agreement")
    var userAgreementUrl: String? = null,
    @Json(name = "privacy-policy")
    @ColumnInfo(name = "privacy_policy")
    var privacyPolicyUrl: String? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is DocsData) {
            return false
        }

        // Two objects with the same URLs but different ids are unequal, so a parsed copy with id 0
        // differs from a stored row with another id.
        if (id != other.id) {
            return false
        }

        if (userAgreementUrl != other.userAgreementUrl) {
            return false
        }

        if (privacyPolicyUrl != other.privacyPolicyUrl) {
            return false
        }

        return true
    }

    /**
     * Hashes the same three fields that equals compares, combined with 31, so equal objects hash
     * alike; a null URL contributes 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (userAgreementUrl?.hashCode() ?: 0)
        result = 31 * result + (privacyPolicyUrl?.hashCode() ?: 0)
        return result
    }
}
