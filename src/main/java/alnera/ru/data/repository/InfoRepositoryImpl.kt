/*
 * Requests the info endpoint once per call and hands the raw response text to an optional
 * callback, logging the request and then its result or error. On success it also cuts the client's
 * remote IP out of the body and stores it through PresetsRepository before notifying the callback.
 */
package alnera.ru.data.repository

import alnera.ru.data.client.ApiClient
import alnera.ru.data.remote.InfoService
import alnera.ru.data.requests.RequestCallback
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.info.InfoRepository
import alnera.ru.domain.models.ErrorData
import alnera.ru.domain.requests.RequestInterface
import alnera.ru.domain.utils.LogD

class InfoRepositoryImpl(
    private val xLHDAgent: String,
    private val userAgent: String,
    private val presetsRepository: PresetsRepository,
    private val mainDomain: String,
) : InfoRepository {

    override fun loadInfo(requestInterface: RequestInterface<String>?) {
        ApiClient(3L, presetsRepository, mainDomain)
            .getRetrofit(ApiClient.BaseUrl.INFO)
            .create(InfoService::class.java)
            .also {
                LogD.d(
                    TAG,
                    "$START_MESSAGE$WITH_PARAM_LABEL$WAIT_END_MESSAGE"
                )
            }
            .load(ApiClient.getHeaderMap(xLHDAgent, userAgent))
            .enqueue(object : RequestCallback<Any>() {
                override fun onFailure(errorData: ErrorData) {
                    LogD.d(
                        TAG,
                        "$START_MESSAGE$WITH_PARAM_LABEL$ERROR_LABEL: ${errorData.errorMessage}]"
                    )
                    // With a null requestInterface, failures are only logged.
                    requestInterface?.onFailure(errorData)
                }

                override fun onSuccess(body: Any, code: Int) {
                    LogD.d(
                        TAG,
                        "$START_MESSAGE$WITH_PARAM_LABEL$SUCCESS_LABEL: $body]"
                    )

                    try {
                        presetsRepository.saveIPAddress(
                            body.toString().split("REMOTE_IP=")[1].split(",")[0]
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    requestInterface?.onSuccess(body.toString())
                }
            })
    }

    companion object {
        const val TAG = "API_REQUESTS"
        const val START_MESSAGE = "Запрос на info.service.example"
        const val WITH_PARAM_LABEL = " ["
        const val SUCCESS_LABEL = "ПОЛУЧЕН"
        const val WAIT_END_MESSAGE = "ОТПРАВЛЕН]"
        const val ERROR_LABEL = "ОШИБКА"
    }
}
