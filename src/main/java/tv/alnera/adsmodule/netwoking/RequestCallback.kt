package tv.alnera.adsmodule.netwoking

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback that hands a successful body to onSuccess and any other outcome to failRequest,
 * each with the id of the request it answers.
 */
abstract class RequestCallback<T>(private val requestId: Int = 0) : Callback<T> {

    abstract fun onSuccess(data: T?, errorCode: Int, requestId: Int)

    open fun failRequest(errorData: ResponseData, requestId: Int) {
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            onSuccess(response.body(), response.code(), requestId)
        } else {
            val message = "HTTP ${response.code()} ${response.message()}"
            failRequest(ResponseData(message, response.code(), javaClass.name, Exception(message)), requestId)
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        val message = t.message.toString()
        failRequest(ResponseData(message, -1, javaClass.name, Exception(t)), requestId)
    }
}
