package alnera.ru.ctv.Others.ChannelByNumberDialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

/** The matching channels' list: at its first and last row, up and down keep focus on the row. */
class ChannelByNumberLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        val position = getPosition(focused)
        val atEnd = (direction == View.FOCUS_UP && position == 0) ||
            (direction == View.FOCUS_DOWN && position == itemCount - 1)
        return if (atEnd) focused else super.onInterceptFocusSearch(focused, direction)
    }
}
