/*
 * Tracks whether cropping is offered and exposes it as read-only LiveData: web view mode forces it
 * on, otherwise it follows whether the video and screen aspect ratios differ.
 */
package alnera.ru.ctv.VideoPlayer.Utils

import android.util.DisplayMetrics

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.exoplayer2.ExoPlayer

class CropUtil {
    private val _cropAvailable = MutableLiveData<Boolean>(false)
    val cropAvailable: LiveData<Boolean> get() = _cropAvailable

    var isWebViewPlayer: Boolean = false
        set(value) {
            field = value
            // Once true, setVideoSize stops posting, so crop stays available; setting false posts
            // nothing.
            if (value) _cropAvailable.postValue(true)
        }

    fun setVideoSize(player: ExoPlayer, displayMetrics: DisplayMetrics) {
        val videoFormat = player.videoSize.width.toFloat() / player.videoSize.height.toFloat()
        val screenFormat = displayMetrics.widthPixels.toFloat() / displayMetrics.heightPixels.toFloat()

        if (!isWebViewPlayer) {
            // Exact float comparison: a 1280x720 video on a 1920x1080 screen divides to the same
            // float, so false is posted.
            _cropAvailable.postValue(videoFormat != screenFormat)
        }
    }
}
