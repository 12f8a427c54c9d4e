/*
 * Produces, through a callback, a form body holding one payload field plus a success flag. When
 * disabled, the auth client is skipped and the callback runs before gp returns.
 */
package alnera.ru.data.repository.playlist

import android.app.Application
import okhttp3.FormBody
import tv.alnera.authlime.AuthChecker

class AWrapper(application: Application, headers: Map<String, String>, private val enabled: Boolean, mainDomain: String) {
    private val authClient: AuthChecker = AuthChecker.ga(application, headers, mainDomain)

    fun gp(complete: (Boolean, FormBody) -> Unit) {
        // A fresh builder is made per call, so separate gp calls do not share fields.
        val formBodyBuilder = FormBody.Builder()
        // When disabled, an empty payload is sent and reported as successful
        if (!enabled) {
            sendPayload(formBodyBuilder, complete, "", true)
            return
        }
        authClient.gp { payload, isSuccess ->
            sendPayload(formBodyBuilder, complete, payload, isSuccess)
        }
    }

    companion object {
        /**
         * This is the form field name the payload string is sent under.
         */
        const val PAYLOAD = "payload"
        private fun sendPayload(builder: FormBody.Builder, complete: (Boolean, FormBody) -> Unit, payload: String, isSuccess: Boolean) {
            builder.add(PAYLOAD, payload)
            complete(isSuccess, builder.build())
        }
    }
}
