/*
 * Sends a rating made of an email, a comment and a value to a remote service, without waiting for
 * the result. Each send builds a new RatingService through ApiClient and attaches headers built
 * from xLHDAgent and userAgent. It then enqueues the call, and both callbacks are empty, so the
 * caller never learns the outcome.
 */
package alnera.ru.data.repository

import alnera.ru.data.client.ApiClient
import alnera.ru.data.remote.RatingService
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.models.ConditionsData
import alnera.ru.domain.rating.RatingRepository
import alnera.ru.domain.models.ErrorData
import alnera.ru.data.requests.RequestCallback

class RatingRepositoryImpl(
    private val xLHDAgent: String,
    private val presetsRepository: PresetsRepository,
    conditionsData: ConditionsData,
    private val userAgent: String,
    private val mainDomain: String
): BaseRepository(presetsRepository, conditionsData), RatingRepository {

    override fun send(email: String, comment: String, value: String) {
        val ratingService = ApiClient(presetsRepository = presetsRepository, mainDomain = mainDomain).getRetrofit().create(RatingService::class.java)
        val headersMap = ApiClient.getHeaderMap(xLHDAgent, userAgent)
        val call = ratingService.send(headersMap, email, comment, value)
        // Both outcomes are dropped, so a failed send is neither retried nor reported.
        call.enqueue(object : RequestCallback<Void>() {
            override fun onSuccess(body: Void, code: Int) {
                // nothing
            }

            override fun onFailure(errorData: ErrorData) {
                // nothing
            }
        })
    }
}
