/*
 * Counts failed requests for each channel and time-zone pair and refuses requests once a pair
 * reaches the attempt limit. The failure that hits the limit starts a one-shot Timer, which clears
 * that pair after timeout minutes. The reset methods set counts to zero directly.
 */
package tv.alnera.adsmodule.utils

import java.util.Collections
import alnera.ru.domain.utils.LogD
import tv.alnera.adsmodule.utils.timer.Timer
import tv.alnera.adsmodule.utils.timer.TimerInterface

class AttemptsUtil(private val attempts: Int = 3, var timeout: Long = 15) { //в минутах

    private val failAttempts = Collections.synchronizedMap(HashMap<String, Int>())
    private val timers = Collections.synchronizedMap(HashMap<String, Timer>())

    private fun generateKey(channelId: Int, tz: Int): String {
        return "$channelId:$tz"
    }

    private fun runResetTimer(channelId: Int, tz: Int) {
        val key = generateKey(channelId, tz)

        // Equality means the timer starts only on the failure that reaches the limit, for example
        // the third of three, and not on later ones.
        if (failAttempts[key] == attempts) {

            val keyTimer = timers.getOrPut(key) { Timer() }
            keyTimer.apply {
                timerInterface = object : TimerInterface {
                    override fun onTick() {
                        resetAttempts(channelId, tz)
                        keyTimer.stop()
                    }
                }
                LogD.d("adsModule", "запущен таймер на сброс неудачных попыток $key")
                // Timer takes seconds, so the default 15 minutes becomes 900, and false makes it
                // fire once.
                run(timeout * 60, false)
            }
        }
    }

    fun addAttempt(channelId: Int, tz: Int) {
        val key = generateKey(channelId, tz)

        if (failAttempts[key] != null) {
            failAttempts[key] = failAttempts[key]!! + 1
        } else {
            failAttempts[key] = 1
        }

        runResetTimer(channelId, tz)
        LogD.d("adsModule", "неудачная попытка $key [${failAttempts[key]}/$attempts]")
    }

    fun isRequestAllow(channelId: Int, timeZone: Int): Boolean {
        val key = generateKey(channelId, timeZone)
        // A pair with no recorded failures is allowed; with 3 attempts, counts 0 to 2 pass and 3
        // blocks.
        return (failAttempts[key] ?: return true) < attempts
    }

    fun resetAllAttempts() {
        failAttempts.forEach { (chanel: String?) ->
            failAttempts[chanel] = 0
        }
        synchronized(timers) { timers.values.forEach { it.stop() } }
    }

    fun resetAttempts(channelId: Int, tz: Int) {
        val key = generateKey(channelId, tz)

        failAttempts[key] = 0
        LogD.d("adsModule", "сброс неудачных попыток $key [${failAttempts[key]}/$attempts]")
    }
}
