/*
 * Routes layout-change callbacks to an owner chosen by the integer mode given at construction,
 * casting the owner to the type that mode expects. Modes 0, 1 and 3 forward all ten coordinates to
 * static handlers. Mode 2 sends the view's window bounds into a channel when an edge moves. Any
 * other mode recomputes a minimal-mode flag on an m_2 owner and posts visibility runnables.
 */
package valvovia.layout

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.material.carousel.CarouselLayoutManager
import com.monetization.ads.nativeads.view.pager.MultiBannerControlsContainer
import kotlinx.coroutines.channels.ProducerScope
import com.google.android.exoplayer2.ui.m_2
import valvovia.runnables.VisibilityActionRunnable

/**
 * The owner must match the type expected by mode, or the cast in onLayoutChange throws
 * ClassCastException.
 */
class LayoutChangeDispatcher(
    private val owner: Any,
    private val mode: Int
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (mode) {
            0 -> CarouselLayoutManager.b(
                owner as CarouselLayoutManager,
                v,
                left,
                top,
                right,
                bottom,
                oldLeft,
                oldTop,
                oldRight,
                oldBottom
            )

            1 -> MultiBannerControlsContainer.b(
                owner as MultiBannerControlsContainer,
                v,
                left,
                top,
                right,
                bottom,
                oldLeft,
                oldTop,
                oldRight,
                oldBottom
            )

            2 -> {
                // A relayout with identical bounds emits nothing. trySend never suspends, so a
                // full or closed channel simply drops the rect.
                if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
                    val rect = positionInWindow(v!!)
                    @Suppress("UNCHECKED_CAST")
                    (owner as ProducerScope<Rect>).trySend(rect)
                }
            }

            3 -> StyledPlayerControlView.c(
                owner as StyledPlayerControlView, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom
            )

            else -> {
                val m = owner as m_2
                // Inner size of m.a after padding, e.g. width 1080 with 16 padding on each side
                // gives 1048.
                val contentWidth = m.a.width - m.a.paddingLeft - m.a.paddingRight
                val contentHeight = m.a.height - m.a.paddingBottom - m.a.paddingTop
                val topBar = m.c
                // The top bar's horizontal padding is taken off the m_2.c measure, or nothing when
                // the bar is null.
                val topBarLeftWidth = m_2.c(topBar) -
                        if (topBar == null) 0 else topBar.paddingLeft + topBar.paddingRight
                val topBarRightWidth = m_2.c(m.i)
                val topBarMiddleWidth = m_2.c(m.k)
                // E.g. left 300 against right 120 plus middle 200 gives a required width of 320.
                val topBarWidth = Math.max(topBarLeftWidth, topBarRightWidth + topBarMiddleWidth)
                // Vertical margins count only for MarginLayoutParams, then the bar's vertical
                // padding is removed.
                val topBarHeight = (if (topBar == null) 0 else topBar.height +
                        topBar.layoutParams.run {
                            if (this is ViewGroup.MarginLayoutParams) topMargin + bottomMargin else 0
                        }) - if (topBar == null) 0 else topBar.paddingTop + topBar.paddingBottom
                val bottomBar = m.d
                val bottomBarHeight = if (bottomBar == null) 0 else bottomBar.height +
                        bottomBar.layoutParams.run {
                            if (this is ViewGroup.MarginLayoutParams) topMargin + bottomMargin else 0
                        }
                // Minimal mode is used when the controls do not fit into the content area.
                val minimalMode =
                    !(contentWidth > topBarWidth && contentHeight > bottomBarHeight * 2 + topBarHeight)

                // Posts only when the flag flips. Example: content 1048x600, top bar 320 wide and
                // 80 high, bottom bar 100 high needs height over 280, so minimal mode is false.
                if (m.A != minimalMode) {
                    m.A = minimalMode
                    v!!.post(VisibilityActionRunnable(m, 1))
                }
                val widthChanged = right - left != oldRight - oldLeft

                // Uses the flag just updated above, so a width change in minimal mode posts
                // nothing.
                if (!m.A && widthChanged) {
                    v!!.post(
                        VisibilityActionRunnable(
                            m,
                            2
                        )
                    )
                }
            }
        }
    }
}

/** Bounds of [view] in window coordinates. */
private fun positionInWindow(view: View): Rect {
    val location = IntArray(2)
    view.getLocationInWindow(location)
    // E.g. location (40,100) with a 200x50 view gives Rect(40,100,240,150).
    return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
}
