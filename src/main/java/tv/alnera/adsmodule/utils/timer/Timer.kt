/*
 * Runs a callback on the main thread after a delay, once or repeatedly. Calling run replaces any
 * pending schedule, and stop cancels it and drops the callback.
 */
package tv.alnera.adsmodule.utils.timer

import android.os.Handler
import android.os.Looper

open class Timer {

    var timerInterface: TimerInterface? = null

    private var timeout: Long? = null
    private val handler = Handler(Looper.getMainLooper())
    private var cycled: Boolean = false

    private val runnable: Runnable = object : Runnable {
        override fun run() {

            timerInterface?.onTick()

            if (cycled) {
                // Reposts itself with the same delay, so a cycled timer keeps ticking until stop.
                timeout?.let { handler.postDelayed(this, it) }
            }
        }
    }

    open fun run(seconds: Long, cycled: Boolean) {
        handler.removeCallbacksAndMessages(null)
        timeout = seconds * 1000
        this.cycled = cycled
        handler.postDelayed(runnable, timeout!!)
    }

    open fun stop() {
        handler.removeCallbacksAndMessages(null)
        timerInterface = null
    }
}
