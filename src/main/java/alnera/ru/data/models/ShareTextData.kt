/*
 * Holds share texts for the recommendation and each store, and any of them may be null.
 */
package alnera.ru.data.models

data class ShareTextData(
    val shareRecommendationText: String?,
    val shareGooglePlay: String?,
    val shareAppStore: String?,
    val shareAppGallery: String?,
    val shareRuStore: String?,
)
