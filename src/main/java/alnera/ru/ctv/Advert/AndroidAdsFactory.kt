/*
 * Collects ad settings for an AndroidAdsManager. Constructor values are fixed, and optional ones
 * are set through chained setters that return the same factory. build() passes the factory itself
 * to the manager, so the setters are meant to be called before build.
 */
package alnera.ru.ctv.Advert

import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData

class AndroidAdsFactory(
    val appCompatActivity: AppCompatActivity?,
    val adContainer: ViewGroup,
    val headers: MutableMap<String, String>,
    val nskActivate: LiveData<Long>,
    val adsLabel: String,
    val adsButton: String,
    val isMuteMode: Boolean
) {
    var userTz: Int? = null

    var region: Int? = null

    var lang: String? = null

    var showDisableAdsButton = true
        /**
         * Writable only through setShowDisableAdsButton, so the chained setter is the only way to
         * change it from outside.
         */
        private set

    // Accepts the time zone as Int, Long or String; other types are ignored
    fun setUserTz(userTz: Any): AndroidAdsFactory {
        when (userTz) {
            is Int -> this.userTz = userTz
            is Long -> this.userTz = userTz.toInt()
            is String -> this.userTz = userTz.toInt()
        }
        return this
    }

    fun setRegion(region: Int): AndroidAdsFactory {
        this.region = region
        return this
    }

    fun setLanguage(lang: String): AndroidAdsFactory {
        this.lang = lang
        return this
    }

    fun setShowDisableAdsButton(showDisableAdsButton: Boolean): AndroidAdsFactory {
        this.showDisableAdsButton = showDisableAdsButton
        return this
    }

    fun build(): AndroidAdsManager {
        return AndroidAdsManager(this)
    }
}
