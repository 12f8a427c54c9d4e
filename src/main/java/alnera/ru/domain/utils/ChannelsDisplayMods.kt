/*
 * Maps the integer display-mode codes to line or square channel layouts, each constant keeping its
 * code in type.
 */
package alnera.ru.domain.utils

enum class ChannelsDisplayMods(val type: Int) {
    LINE(1),
    SQUARE(2);

    companion object {
        /**
         * Unknown codes, such as 0 or 3, fall back to LINE.
         */
        fun fromInt(type: Int): ChannelsDisplayMods {
            return when (type) {
                1 -> LINE
                2 -> SQUARE
                else -> LINE
            }
        }
    }
}
