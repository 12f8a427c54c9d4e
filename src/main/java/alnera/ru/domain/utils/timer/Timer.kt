/*
 * Schedules onTick callbacks on the main looper. run posts the runnable after the delay and, when
 * cycled, reposts it at the same interval; stop cancels it and drops the listener.
 */
package alnera.ru.domain.utils.timer

import android.os.Handler
import android.os.Looper

open class Timer() {

    private var timeout: Long? = null
    var timerInterface: TimerInterface? = null

    private val handler: Handler = Handler(Looper.getMainLooper())
    private var cycled = false
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            timerInterface?.onTick()
            if (cycled && timeout != null) handler.postDelayed(this, timeout!!.toLong())
        }
    }

    open fun run(delay: Long, cycled: Boolean) {
        handler.removeCallbacks(runnable)
        // The delay is in seconds, so run(5, true) ticks every 5000 ms.
        timeout = delay * 1000
        this.cycled = cycled
        handler.postDelayed(runnable, timeout!!.toLong())
    }

    open fun stop() {
        handler.removeCallbacks(runnable)
        timerInterface = null
    }

}
