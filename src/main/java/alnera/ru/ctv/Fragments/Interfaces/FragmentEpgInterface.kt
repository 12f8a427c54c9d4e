package alnera.ru.ctv.Fragments.Interfaces

/** The host of the guide screen (EpgFragment), told when the guide closes. */
interface FragmentEpgInterface {
    fun closeEpg()
}
