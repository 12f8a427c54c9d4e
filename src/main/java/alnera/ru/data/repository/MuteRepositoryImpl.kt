/*
 * Keeps a persisted mute flag in SharedPreferences and may set it from a remote check that starts
 * when the object is built. The constructor reads "is_muted" first. It then calls validate only if
 * the app is not muted, repeating is allowed and vitrinaEnabled is true. The asynchronous success
 * callback stores the server's repeat flag and mutes once enough whole days have passed since
 * installTs. getInstance caches one instance for later callers.
 */
package alnera.ru.data.repository

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import alnera.ru.data.client.ApiClient
import alnera.ru.data.models.MuteData
import alnera.ru.data.remote.MuteService
import alnera.ru.data.requests.RequestCallback
import alnera.ru.domain.PresetsRepository
import alnera.ru.domain.models.ErrorData
import alnera.ru.domain.repositories.MuteRepository
import alnera.ru.domain.utils.models.Configuration

import alnera.ru.domain.utils.LogD

class MuteRepositoryImpl(
    private val sharedPreferences: SharedPreferences,
    private val headersMap: Map<String, String>,
    private val installTs: Long = 0,
    private val configuration: Configuration,
    private val presetsRepository: PresetsRepository,
    private val mainDomain: String
) : MuteRepository {

    /**
     * Held only in memory, so isNeedSendMuteReceived returns true only after setMuted runs on this
     * instance.
     */
    private var muteReceived = false

    private var isMuted = false

    init {
        isMuted = sharedPreferences.getBoolean("is_muted", false)
        // The request is asynchronous, so isMuted may return false at first and true later in the
        // same process.
        if (!isMuted && isCanRepeat() && configuration.vitrinaEnabled) {
            validate()
        }
    }

    @SuppressLint("ApplySharedPref")
    private fun checkValidate(data: MuteData) {
        // Stored before the mute check, so a repeat of false stops later constructions from
        // calling validate even when no mute was applied.
        setCanRepeat(data.data.repeat)
        // Milliseconds become seconds, so installTs is compared in seconds.
        val currentTs = System.currentTimeMillis() / 1000
        // whole days since install
        val difference = ((currentTs - installTs) / 86400)
        // Example: if currentTs minus installTs is 3*86400+5 seconds, difference is 3, so days 3
        // with muteStatus 1 mutes and days 4 does not.
        if (difference >= data.data.days && data.data.muteStatus == 1) {
            setMuted()
        }
    }

    private fun isCanRepeat(): Boolean {
        return sharedPreferences.getBoolean("can_repeat", true)
    }

    private fun setCanRepeat(canRepeat: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean("can_repeat", canRepeat)
        editor.commit()
    }

    private fun setMuted() {
        muteReceived = true
        isMuted = true
        val editor = sharedPreferences.edit()
        editor.putBoolean("is_muted", true)
        editor.commit()
    }

    private fun validate() {
        val muteApi = ApiClient(presetsRepository = presetsRepository, mainDomain = mainDomain).getRetrofit().create(MuteService::class.java)
        LogD.d("MuteRepositoryImpl", "VALIDATE!!! hashCode: ${hashCode()}")
        muteApi.load(headersMap, installTs).enqueue(object : RequestCallback<MuteData>() {
            override fun onFailure(errorData: ErrorData) {
                Log.d("","")
            }

            override fun onSuccess(body: MuteData, code: Int) {
                checkValidate(body)
            }
        })
    }

    override fun isMuted(): Boolean {
        // When vitrinaEnabled is false this reports muted whatever the stored flag holds.
        return !configuration.vitrinaEnabled || isMuted
    }

    override fun isNeedSendMuteReceived(): Boolean {
        return muteReceived
    }

    override fun resetMuteStatus() {
        isMuted = false
        val editor = sharedPreferences.edit()
        editor.putBoolean("is_muted", false)
        editor.commit()
        // Re-enabling repeat lets the next construction call validate again; muteReceived is left
        // unchanged.
        setCanRepeat(true)
    }

    companion object {

        private const val SHARED_PREFERENCES_KEY = "mute_shared_preferences"
        private var instance: MuteRepository? = null

        /**
         * Once an instance exists, every argument of a later call is ignored.
         */
        fun getInstance(
            context: Context,
            headersMap: Map<String, String>,
            installTs: Long,
            configuration: Configuration,
            presetsRepository: PresetsRepository,
            mainDomain: String
        ): MuteRepository = instance ?: run {
            val sharedPreferences = context.applicationContext.getSharedPreferences(
                SHARED_PREFERENCES_KEY,
                Context.MODE_PRIVATE
            )
            MuteRepositoryImpl(sharedPreferences, headersMap, installTs, configuration, presetsRepository, mainDomain).also { instance = it }
        }
    }
}
