/*
 * Small helpers that derive the platform, device-type and gender strings, show the soft keyboard,
 * and run a delayed block tied to a lifecycle.
 */
package alnera.ru.ctv.ui.utils

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import alnera.ru.common.models.enums.UserGender

private const val PLATFORM_ANDROID = "android"
private const val PLATFORM_ATV = "ATV"

private const val DEVICE_TYPE_TV = "tv"
private const val DEVICE_TYPE_TABLET = "tablet"
private const val DEVICE_TYPE_MOBILE = "mobile"

private const val USER_GENDER_MALE = "male"
private const val USER_GENDER_FEMALE = "female"

/**
 * This is shared by every caller of delayWithLifecycle, so at most one delayed block is pending
 * across all lifecycle owners.
 */
private var delayJob: Job? = null

fun LifecycleOwner.delayWithLifecycle(
    duration: Long,
    block: Runnable
) {
    // Cancels the previous pending block, whichever owner started it. The new job is also
    // cancelled when this owner's lifecycle is destroyed.
    delayJob?.cancel()
    delayJob = lifecycleScope.launch {
        delay(duration)
        block.run()
    }
}

fun getPlatform(isAtv: Boolean) = if (isAtv) PLATFORM_ATV else PLATFORM_ANDROID

fun getDeviceType(context: Context): String {
    val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
    if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION)
        return DEVICE_TYPE_TV
    // Masks out the size bits, so a LARGE or XLARGE screen gives tablet, and SMALL, NORMAL or
    // undefined gives mobile.
    return if ((context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE)
        DEVICE_TYPE_TABLET else DEVICE_TYPE_MOBILE
}

fun enumToStringGender(enum: UserGender?) = when (enum) {
    UserGender.MALE -> USER_GENDER_MALE
    UserGender.FEMALE -> USER_GENDER_FEMALE
    else -> null
}

fun Context.showKeyboard(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
