/*
 * Function object reporting whether the pager adapter is horizontal, reading the adapter anew on
 * every call.
 */
package valvovia.bx

import com.yandex.div.core.view2.divs.pager.DivPagerAdapter

class DivPagerHorizontalProvider(
    private val pagerAdapter: DivPagerAdapter,
    private val mode: Int
) : () -> Boolean {
    override fun invoke(): Boolean = when (mode) {
        0 -> pagerAdapter.isHorizontal
        else -> pagerAdapter.isHorizontal
    }
}
