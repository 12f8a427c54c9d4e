/*
 * Turns an incoming Intent into an OpenData action for a push. The intent's data URI is first
 * classified into a PushType, and get then maps each type to an action: do nothing, open the
 * subscription screen with an optional first channel, or open a channel found in the playlist for
 * the default or kids profile. Every branch resolves to a Single, so callers get one result or an
 * error.
 */
package alnera.ru.domain.usecases

import android.content.Intent
import io.reactivex.Single
import alnera.ru.domain.ProfileType
import alnera.ru.domain.channel.ChannelRepository
import alnera.ru.domain.models.OpenData
import alnera.ru.domain.playlist.PlaylistRepository
import alnera.ru.domain.utils.models.Configuration

class PushUseCase(
    applicationId: String,
    private val playlistRepository: PlaylistRepository,
    private val channelRepository: ChannelRepository,
    private val configuration: Configuration,
    private val openFirstChannelUseCase: OpenFirstChannelUseCase
) {

    /**
     * Push hosts come from the app id: with id "a.b", host "a.b.video" opens in the default
     * profile and "a.b.kids.video" in the kids profile.
     */
    private val defaultPushHost = "$applicationId.video"
    private val kidsPushHost = "$applicationId.kids.video"
    private val subscriptionPush = "subscription"

    fun get(intent: Intent?, isUserAuthorized: Boolean): Single<OpenData> {
        return getPushTypeFromIntent(intent)
            .flatMap { pushType ->
                when (pushType) {
                    is PushType.NotPush -> Single.just(OpenData.DoNothing)
                    is PushType.Subscription -> getSubscriptionSingle(isUserAuthorized)
                    is PushType.OpenChannel -> playlistRepository.getChannel(
                        pushType.channelId,
                        pushType.profileType
                    ).map { list ->
                        list.firstOrNull()?.let {
                            // loadChannel is called with the found channel's id before the result
                            // is built; an empty lookup gives DoNothing.
                            channelRepository.loadChannel(it.id, pushType.profileType)
                            OpenData.OpenPushChannel(it, pushType.profileType)
                        } ?: OpenData.DoNothing
                    }
                }
            }
    }

    private fun getSubscriptionSingle(isUserAuthorized: Boolean): Single<OpenData.OpenSubscription> {
        // The first channel is fetched only when splitPlayer is on and the user is authorized.
        // Only the first emission is used, firstOrError fails the Single if the stream completes
        // empty, and a result other than OpenChannel becomes null.
        return if (configuration.splitPlayer && isUserAuthorized) {
            openFirstChannelUseCase.getWithTimeout()
                .firstOrError()
                .map { OpenData.OpenSubscription(it as? OpenData.OpenChannel) }
        } else {
            Single.just(OpenData.OpenSubscription(null))
        }
    }

    /**
     * The first path segment is checked first, and "subscription" wins on any host. Otherwise the
     * host picks the profile, and a kids host counts only when kids mode is enabled. A missing
     * intent, URI or segment, or an unknown host, gives NotPush, and each branch calls onSuccess
     * once.
     */
    private fun getPushTypeFromIntent(intent: Intent?): Single<PushType> {
        return Single.create { emitter ->
            if (intent != null) {
                intent.data?.pathSegments?.firstOrNull()
                    ?.let { channelId ->
                        if (channelId == subscriptionPush) {
                            emitter.onSuccess(PushType.Subscription)
                        } else {
                            intent.data?.host?.let { host ->
                                when (host) {
                                    defaultPushHost -> emitter.onSuccess(PushType.OpenChannel(channelId, ProfileType.DEFAULT))
                                    kidsPushHost -> {
                                        if (configuration.isKidsModeEnabled) {
                                            emitter.onSuccess(PushType.OpenChannel(channelId, ProfileType.KIDS))
                                        } else {
                                            emitter.onSuccess(PushType.NotPush)
                                        }
                                    }
                                    else -> emitter.onSuccess(PushType.NotPush)
                                }
                            } ?: emitter.onSuccess(PushType.NotPush)
                        }
                    }
                    ?: emitter.onSuccess(PushType.NotPush)
            } else {
                emitter.onSuccess(PushType.NotPush)
            }
        }
    }

    sealed interface PushType {

        object Subscription : PushType

        object NotPush : PushType

        class OpenChannel(
            val channelId: String,
            val profileType: ProfileType,
        ) : PushType

    }

}
