// Stand-in for DivKit's DivPagerBinder (DivKit, not served): only the member valvovia calls; its listener does nothing.
package com.yandex.div.core.view2.divs.pager

import androidx.recyclerview.widget.RecyclerView
import com.yandex.div.core.view2.divs.widgets.DivPagerView

class DivPagerBinder {
    fun createInfiniteScrollListener(view: DivPagerView): RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {}
}
