/*
 * Function object that returns the pager adapter's current cross-axis alignment on each call.
 */
package valvovia.bx

import com.yandex.div.core.view2.divs.pager.DivPagerAdapter

class DivPagerCrossAxisProvider(
    private val pagerAdapter: DivPagerAdapter
) : () -> Int {
    override fun invoke(): Int = pagerAdapter.crossAxisAlignment
}
