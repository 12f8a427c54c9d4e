package tv.alnera.adsmodule.utils.timer

/** Called by Timer on the main thread each time its period ends. */
interface TimerInterface {
    fun onTick()
}
