package alnera.ru.ctv.Cast

/**
 * Told by [Cast] when the receiver is ready to play the channel and when the Cast session ends.
 */
interface CastInterface {
    fun onCastReady()
    fun onCastStop()
}
