/*
 * Callback run when the pager's items source changes; its argument is ignored. It rebuilds the
 * adapter's items with the binding context's expression resolver, notifies the items-count
 * listener, scrolls to the current item and registers a layout-change listener made from the view.
 */
package valvovia.bx

import com.yandex.div.core.view2.BindingContext
import com.yandex.div.core.view2.divs.pager.DivPagerAdapter
import com.yandex.div.core.view2.divs.pager.`DivPagerBinder$bindItemBuilder$1$invoke$$inlined$doOnNextLayout$1`
import com.yandex.div.core.view2.divs.widgets.DivPagerView
import com.yandex.div.internal.core.build
import com.yandex.div2.DivCollectionItemBuilder

class DivPagerItemsUpdater(
    private val view: DivPagerView,
    private val itemsBuilder: DivCollectionItemBuilder,
    private val bindingContext: BindingContext
) : (Any) -> Unit {
    override fun invoke(ignored: Any) {
        (view.viewPager.adapter as DivPagerAdapter?)?.apply {
            // A null adapter skips this update, but an adapter of another type makes the cast
            // throw.
            items = itemsBuilder.build(bindingContext.expressionResolver)
        }
        view.pagerOnItemsCountChange?.onItemsUpdated()

        val recyclerView = view.recyclerView
        recyclerView?.apply {
            val currentItem = view.currentItem
            // This keeps the pager at the same index after the item list is replaced.
            scrollToPosition(currentItem)
        }
        view.viewPager.addOnLayoutChangeListener(
            `DivPagerBinder$bindItemBuilder$1$invoke$$inlined$doOnNextLayout$1`(view)
        )
    }
}
