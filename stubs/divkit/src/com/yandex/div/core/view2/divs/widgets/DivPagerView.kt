// Stand-in for DivKit's DivPagerView (DivKit, not served): only the members valvovia uses; shows nothing.
package com.yandex.div.core.view2.divs.widgets

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class DivPagerView(val viewPager: ViewPager2) {
    val recyclerView: RecyclerView? = null
    val currentItem: Int get() = viewPager.currentItem
    var pagerOnItemsCountChange: OnItemsCountChange? = null

    fun interface OnItemsCountChange {
        fun onItemsUpdated()
    }
}
