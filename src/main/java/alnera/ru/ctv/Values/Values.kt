package alnera.ru.ctv.Values

object Values {
    /**
     * Device names of the set-top boxes that count as TV whatever their UI mode reports
     * (Utils.isRunOnTV). None is known here, so the UI mode alone decides.
     */
    @JvmField
    val LIME_BOX_NAME_LIST: List<String> = emptyList()
}
