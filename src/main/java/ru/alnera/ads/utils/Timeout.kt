/*
 * Tracks when interstitial and video ads last ended so that callers can check whether a cooldown
 * has passed. Video end times are stored per slot number in an insertion-ordered map behind a
 * lock. incrementSlotCounter moves to the next slot, saveAdEndTime stamps the current slot, and
 * hasVideoAdTimeoutPassed reads the latest earlier slot. A separate counter records successful
 * VITRINA shows, and the interstitial end time is a single value.
 */
package ru.alnera.ads.utils

import androidx.annotation.GuardedBy
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object Timeout {
    private val lock: Lock = ReentrantLock()
    /**
     * -1 means no interstitial has ended yet, and hasInterstitialTimeoutPassed treats that as
     * passed.
     */
    private var interstitialEndTime: Long = -1
    @GuardedBy("ReentrantLock")
    private var vitrinaSuccessCounter = 0
    @GuardedBy("ReentrantLock")
    private var slotCounter = 0
    @GuardedBy("ReentrantLock")
    private var map: LinkedHashMap<Int, Long> = LinkedHashMap()

    private const val MAX_CACHE_SIZE = 5

    private fun removeFirstItemIfNeeded() {
        lock.withLock {
            // Evicts the oldest entry once five are stored, so a following put keeps the map at
            // five or fewer.
            if (map.size >= MAX_CACHE_SIZE) {
                val iterator = map.entries.iterator()
                if (iterator.hasNext()) {
                    val firstEntry = iterator.next()
                    map.remove(firstEntry.key)
                }
            }
        }
    }

    private fun putItemWithTime() {
        lock.withLock {
            // Overwrites any time already saved for this slot, so repeated saves without an
            // increment keep only the latest.
            map[slotCounter] = System.currentTimeMillis()
            AdsLogger.d("ads_vid_time_out", "Установлен таймаут видео рекламы ${System.currentTimeMillis()} slotCounter = $slotCounter map = $map")
        }
    }

    fun resetSuccessVitrinaCounter() {
        lock.withLock {
            vitrinaSuccessCounter = 0
        }
    }

    fun incrementSuccessVitrinaCounter() {
        lock.withLock {
            vitrinaSuccessCounter++
        }
    }

    fun incrementSlotCounter() {
        lock.withLock {
            // если счетчик 0, то это означается, что процесс отслеживания начался но видео блок отсутствует в кэше или был удален
            // если счетчик не ноль, значит в кэше есть видеоблоки и надо учитывать предыдущие таймаут
            if (slotCounter == 0 || map[slotCounter] != null) slotCounter++
        }
    }

    fun dropVideoAdEndTime() {
    }

    fun needShowVideoAfterVitrina(): Boolean {
        lock.withLock {
            return vitrinaSuccessCounter != 0
        }
    }

    fun hasInterstitialTimeoutPassed(timeout: Int): Boolean {
        AdsLogger.i(
            "ads_int_time_out",
            "hasInterstitialTimeoutPassed: ${(System.currentTimeMillis() - interstitialEndTime) > timeout},  " +
                    "current ${System.currentTimeMillis()} - " +
                    "interstitialEndTime $interstitialEndTime > " +
                    "timeout ${timeout} итого осталось: ${System.currentTimeMillis() - interstitialEndTime} "
        )
        // For example, if an ad ended at 10000, the time is now 12500 and the timeout is 3000,
        // then 2500 is not greater than 3000 and the result is false.
        return interstitialEndTime == -1L || (System.currentTimeMillis() - interstitialEndTime) > timeout
    }

    fun hasVideoAdTimeoutPassed(timeout: Int): Boolean {
        var lastVideoAdTime: Long = 0
        lock.withLock {
            // Reads slots 0 through slotCounter-1, so the current slot's time counts only after
            // the counter moves past it. The highest slot with a non-zero time wins.
            for (i in 0..slotCounter - 1) {
                val videoAdEndTime = map.get(i)

                if (videoAdEndTime != null && videoAdEndTime != 0L){
                    lastVideoAdTime = videoAdEndTime
                }

            }
            AdsLogger.d(
                "ads_vid_time_out",
                "hasVideoTimeoutPassed: ${(System.currentTimeMillis() - lastVideoAdTime) > timeout}, " +
                        "System.currentTimeMillis() = ${System.currentTimeMillis()}, " +
                        " lastVideoAdTime = $lastVideoAdTime, " +
                        "timeout = $timeout map = $map"
            )
        }

        // If no slot has a time, lastVideoAdTime stays 0. The difference is then the full epoch
        // time, so any realistic timeout has passed.
        return (System.currentTimeMillis() - lastVideoAdTime) > timeout
    }

    fun saveAdEndTime() {
        // Eviction and insertion take the lock separately, one after the other.
        removeFirstItemIfNeeded()
        putItemWithTime()
    }

    fun setInterstitialAdEndTime() {
        interstitialEndTime = System.currentTimeMillis()
        AdsLogger.i("ads_int_time_out", "Start interstitial ad timeout: $interstitialEndTime")
    }
}
