package alnera.ru.domain.utils.timer

/**
 * Called by Timer on each tick.
 */
interface TimerInterface {
    fun onTick()
}
