package alnera.ru.domain.utils.player

/** Which player a channel gets: the vitrina (foreign) player holds for installs made from its valid_from on. */
object LogicSelectionPlayer {

    /** Both times in seconds. */
    @JvmStatic
    fun checkDataInstallVitrinaPlayer(validFrom: Long, installTs: Long): Boolean = installTs >= validFrom
}
