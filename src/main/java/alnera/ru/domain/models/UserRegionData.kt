/*
 * Indexes the given regions by code when the object is built. It keeps a code-to-region map and a
 * list of codes in input order. If two regions share a code, the map keeps the later one, but the
 * list holds the code twice.
 */
package alnera.ru.domain.models

import alnera.ru.domain.models.config.RegionsData

data class UserRegionData(
    val userRegion: Int,
    val autoRegion: Long,
    val regions: List<RegionsData>,
) {
    private val regionsMap = HashMap<Int, RegionsData>()
    val regionCodeList = ArrayList<Int>()

    init {
        regions.forEach {
            regionsMap[it.code] = it
            regionCodeList.add(it.code)
        }
    }

    /**
     * The lookup throws NullPointerException when the code is not among the regions, so callers
     * should check it against regionCodeList first.
     */
    fun getRegionFromRegionCode(code: Int): RegionsData {
        return  regionsMap[code]!!
    }
}
