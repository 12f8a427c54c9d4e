package alnera.ru.ctv.ui.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Scrolls so that the item at position stands in the middle of the list. */
fun RecyclerView.scrollToPositionOnCenter(position: Int) {
    val linearLayoutManager = layoutManager as? LinearLayoutManager ?: return scrollToPosition(position)
    post {
        val itemHeight = linearLayoutManager.findViewByPosition(position)?.height ?: 0
        linearLayoutManager.scrollToPositionWithOffset(position, (height - itemHeight) / 2)
    }
}
