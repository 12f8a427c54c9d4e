/*
 * Callback that switches a pager's infinite scrolling on or off by setting the flag on the
 * adapter, if it is a DivPagerAdapter, and attaching or detaching a scroll listener on the
 * recycler view. The binder creates the listener on first enable and stores it in the shared
 * reference, so later calls reuse that listener.
 */
package valvovia.bx

import androidx.recyclerview.widget.RecyclerView

import com.yandex.div.core.view2.divs.pager.DivPagerAdapter
import com.yandex.div.core.view2.divs.pager.DivPagerBinder
import com.yandex.div.core.view2.divs.widgets.DivPagerView

import kotlin.jvm.internal.Ref

class DivPagerInfiniteScrollToggle(
    private val view: DivPagerView,
    private val scrollListenerReference: Ref.ObjectRef<RecyclerView.OnScrollListener?>,
    private val binder: DivPagerBinder,
    private val recyclerView: RecyclerView
) : (Boolean) -> Unit {
    override fun invoke(isInfinite: Boolean) {
        (view.viewPager.adapter as? DivPagerAdapter)?.apply {
            infiniteScrollEnabled = isInfinite
        }
        var scrollListener = scrollListenerReference.element
        if (isInfinite) {
            if (scrollListener == null) {
                scrollListener = binder.createInfiniteScrollListener(view)
                    .also { scrollListenerReference.element = it }
            }
            recyclerView.addOnScrollListener(scrollListener)
        } else {
            // If scrolling is disabled before any listener exists, nothing is removed and the
            // reference stays null.
            if (scrollListener != null) {
                recyclerView.removeOnScrollListener(scrollListener)
            }
        }
    }
}
