/*
 * Immutable set of feature flags plus one string setting; as a data class it gets value equality
 * and copy.
 */
package alnera.ru.domain.utils.models

data class Configuration(
    val tvMode: Boolean,
    val vitrinaEnabled: Boolean,
    val isPremiumEnabled: Boolean,
    val isKidsModeEnabled: Boolean,
    val regionNotSendName: String,
    val needCategories: Boolean,
    val gdprEnabled: Boolean,
    val emergencyMode: Boolean,
    val splitPlayer: Boolean,
    val showFavsInPlaylist: Boolean
)
