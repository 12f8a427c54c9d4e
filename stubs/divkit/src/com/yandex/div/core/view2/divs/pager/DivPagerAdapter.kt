// Stand-in for DivKit's DivPagerAdapter (DivKit, not served): only the members valvovia uses; lays out nothing.
package com.yandex.div.core.view2.divs.pager

class DivPagerAdapter {
    val crossAxisAlignment: Int = 0
    val isHorizontal: Boolean = true
    var infiniteScrollEnabled: Boolean = false
    var items: List<Any> = emptyList()
}
