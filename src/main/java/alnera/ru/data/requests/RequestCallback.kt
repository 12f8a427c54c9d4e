package alnera.ru.data.requests

import alnera.ru.domain.models.ErrorData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A Retrofit callback that hands on a successful body with its status code, and reports an error
 * status or a failed call as ErrorData.
 */
abstract class RequestCallback<T> : Callback<T> {
    abstract fun onSuccess(body: T, code: Int)

    abstract fun onFailure(errorData: ErrorData)

    override fun onResponse(call: Call<T>, response: Response<T>) {
        // The callers take a non-null body, so an empty one (always so for Void) is no success.
        val body = response.body()
        if (response.isSuccessful && body != null) {
            onSuccess(body, response.code())
        } else {
            onFailure(ErrorData("HTTP ${response.code()}", response.code(), null, javaClass.name))
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        onFailure(ErrorData(t.message, null, t as? Exception ?: Exception(t), javaClass.name))
    }
}
