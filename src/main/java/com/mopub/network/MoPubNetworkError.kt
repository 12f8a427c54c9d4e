package com.mopub.network

import com.mopub.volley.NoConnectionError
import com.mopub.volley.VolleyError

/**
 * Represents an error, but gives more information than a standard [VolleyError]
 *
 * @property reason The reason for this given error, null if the source is a non-MoPub error
 * @constructor Creates a MoPub network error.
 */
data class MoPubNetworkError(
    val reason: Reason?,
    override val message: String?,
    override val cause: Throwable?,
    val networkResponse: MoPubNetworkResponse?,
    val refreshTimeMillis: Int?
) : Exception(message, cause) {
    /**
     * Built once per instance from the same fields, so the error can travel through Volley and be
     * turned back into an equal MoPubNetworkError.
     */
    private val volleyError: InternalVolleyError = InternalVolleyError(reason,
            message,
            cause,
            networkResponse,
            refreshTimeMillis)

    /**
     * Returns the same instance on every call.
     */
    internal fun getVolleyErrorFromMoPubNetworkError(): VolleyError {
        return volleyError
    }

    /**
     * Reason why the MoPub network request failed.
     *
     * @property code An integer representing the serverExtras type for the given reason.
     */
    enum class Reason(val code: Int) {
        /**
         * In this state the adapters may not have fully initialized. Try again later.
         */
        WARMING_UP(0),

        /**
         * Unable to fill the ad request. This is also used for a Native renderer not being
         * available, as well as a third party adapter failure.
         */
        NO_FILL(1),

        /**
         * The ad data contains invalid header information.
         */
        BAD_HEADER_DATA(2),

        /**
         * The ad server request had a serious issue with the body.
         */
        BAD_BODY(3),

        /**
         * Indicates that the trackers were not hit for any reason.
         */
        TRACKING_FAILURE(4),

        /**
         * Generic serverExtras indicating an unspecific error from the server.
         */
        UNSPECIFIED(5),

        /**
         * Either the server can't be reached, or there is no connection.
         */
        NO_CONNECTION(6),

        /**
         * Indicates that the server doesn't allow the app to request more resources at this
         * particular moment.
         */
        TOO_MANY_REQUESTS(7);


    }

    /**
     * Builder pattern for building up a [MoPubNetworkError].
     */
    class Builder @JvmOverloads constructor(private val message: String? = null, private val cause: Throwable? = null) {

        /**
         * Any field never set stays null in the built error.
         */
        private var reason: Reason? = null
        private var networkResponse: MoPubNetworkResponse? = null
        private var refreshTimeMillis: Int? = null

        fun build(): MoPubNetworkError =
            MoPubNetworkError(reason, message, cause, networkResponse, refreshTimeMillis)

        /**
         * Setters return this so calls can be chained; calling one again overwrites the earlier
         * value.
         */
        fun networkResponse(networkResponse: MoPubNetworkResponse?): Builder {
            this.networkResponse = networkResponse
            return this
        }

        fun reason(reason: Reason?): Builder {
            this.reason = reason
            return this
        }

        fun refreshTimeMillis(refreshTimeMillis: Int?): Builder {
            this.refreshTimeMillis = refreshTimeMillis
            return this
        }
    }

    /**
     * A [VolleyError] that carries the MoPub-specific error details.
     */
    class InternalVolleyError(
        val reason: Reason? = null,
        override val message: String? = null,
        override val cause: Throwable? = null,
        val moPubNetworkResponse: MoPubNetworkResponse? = null,
        val refreshTimeMillis: Int? = null
    ) : VolleyError(message, cause)

    companion object {
        /**
         * Translates a [VolleyError] to a [MoPubNetworkError].
         */
        internal fun volleyErrorToMoPubNetworkError(volleyError: VolleyError?): MoPubNetworkError {
            // NoConnectionError always maps to NO_CONNECTION. An InternalVolleyError keeps its own
            // reason. Any other Volley error, or null, gives a null reason.
            val networkReason: Reason? = when {
                volleyError is NoConnectionError -> {
                    Reason.NO_CONNECTION
                }
                volleyError is InternalVolleyError -> {
                    volleyError.reason
                }
                else -> {
                    null
                }
            }

            // An InternalVolleyError gives back its MoPub response as is. Other errors get their
            // Volley status code, data and headers wrapped in a new MoPubNetworkResponse, or null
            // when Volley has no response.
            val networkResponse = when {
                volleyError is InternalVolleyError -> {
                    volleyError.moPubNetworkResponse
                }
                volleyError != null -> {
                    volleyError.networkResponse?.let {
                        val statusCode = it.statusCode
                        val data = it.data
                        val headers = it.headers
                        MoPubNetworkResponse(statusCode, data, headers)
                    }
                }
                else -> {
                    null
                }
            }
            // Only an InternalVolleyError can carry a refresh time.
            val refreshTimeMillis = when {
                volleyError is InternalVolleyError -> {
                    volleyError.refreshTimeMillis
                }
                else -> {
                    null
                }
            }

            // A null input still yields an error, with every field null.
            return MoPubNetworkError.Builder(volleyError?.message, volleyError?.cause)
                    .reason(networkReason)
                    .networkResponse(networkResponse)
                    .refreshTimeMillis(refreshTimeMillis)
                    .build()
        }

    }
}
