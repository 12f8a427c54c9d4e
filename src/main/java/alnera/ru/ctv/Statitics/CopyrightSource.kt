package alnera.ru.ctv.Statitics

enum class CopyrightSource {
    SETTINGS,
    SIDEBAR;

    companion object {
        /**
         * Matches by ordinal: 0 gives SETTINGS, 1 gives SIDEBAR, and any other number gives null,
         * so reordering the constants changes the mapping.
         */
        fun getSource(event: Int): CopyrightSource? {
            var source: CopyrightSource? = null
            for (sourceEnum in values()) {
                if (sourceEnum.ordinal == event) {
                    source = sourceEnum
                    break
                }
            }
            return source
        }
    }
}
