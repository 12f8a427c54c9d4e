/*
 * Maps an intent's data URI to an OpenData target, or null. The first path segment is the
 * subscription marker or a channel id, and the host chooses the profile.
 */
package alnera.ru.domain.utils.push

import android.content.Intent

import alnera.ru.domain.ProfileType

class PushHandler(applicationId: String, private val isKidsModeEnabled: Boolean) {

    private val subscriptionPush = "subscription"
    private val defaultPushHost = "$applicationId.video"
    private val kidsPushHost = "$applicationId.kids.video"

    fun process(intent: Intent?): OpenData? {
        // A null intent, missing data or empty path returns null.
        val channelIdFromPush = intent?.data?.pathSegments?.firstOrNull() ?: return null

        // Checked before the host, so this segment wins under any host.
        if (channelIdFromPush == subscriptionPush) {
            return OpenData.OpenSubscriptionData(ProfileType.DEFAULT)
        }

        // Hosts must match exactly; with applicationId "app", host "app.kids.video" yields a KIDS
        // channel only when kids mode is on.
        return when (intent?.data?.host) {
            defaultPushHost -> OpenData.OpenChannelData(ProfileType.DEFAULT, channelIdFromPush, OpenData.OpenChannelType.PUSH)
            kidsPushHost -> {
                if (isKidsModeEnabled) {
                    OpenData.OpenChannelData(ProfileType.KIDS, channelIdFromPush, OpenData.OpenChannelType.PUSH)
                } else {
                    null
                }
            }
            else -> null
        }
    }
}
