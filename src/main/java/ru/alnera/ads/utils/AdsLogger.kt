/*
 * Forwards each level to android.util.Log, with the tag falling back to "ads" when it is omitted.
 */
package ru.alnera.ads.utils

import android.util.Log
import ru.alnera.ads.models.adsdata.FullScreenBlock

/**
 * Log of the ads module: every call goes to logcat under its tag.
 */
object AdsLogger {
    private const val TAG = "ads"

    @JvmStatic
    fun v(tag: String = TAG, message: String?) {
        // toString turns a null message into the text "null", so Log never receives a null
        // message.
        Log.v(tag, message.toString())
    }

    @JvmStatic
    fun d(tag: String = TAG, message: String?) {
        Log.d(tag, message.toString())
    }

    @JvmStatic
    fun i(tag: String = TAG, message: String?) {
        Log.i(tag, message.toString())
    }

    @JvmStatic
    fun w(tag: String = TAG, message: String?) {
        Log.w(tag, message.toString())
    }

    @JvmStatic
    fun e(tag: String = TAG, message: String?) {
        Log.e(tag, message.toString())
    }

    /**
     * Gives the block name and adOwner joined by a space, or "null" when there is no block.
     */
    fun adsDataLog(fullScreenBlock: FullScreenBlock?): String =
        fullScreenBlock?.let { "${AdsDataTools.getBlockName(it)} ${it.adOwner}" } ?: "null"
}
