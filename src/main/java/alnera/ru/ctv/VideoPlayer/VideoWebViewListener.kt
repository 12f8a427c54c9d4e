package alnera.ru.ctv.VideoPlayer

/**
 * Told when the web player's page starts to load.
 */
interface VideoWebViewListener {
    fun onSuccess()
}
