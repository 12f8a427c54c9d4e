/*
 * Animator listener that, on animation end, sets a final view state picked by mode: gone, visible,
 * or reset translation and clip bounds.
 */
package valvovia.bt

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import androidx.core.view.ViewCompat

class ViewAnimatorEndListener(private val view: View?, private val mode: Int) :
    AnimatorListenerAdapter() {

    constructor(view: View) : this(view, REFRESH)

    companion object {
        const val HIDDEN = 0
        const val VISIBLE = 1
        const val REFRESH = 2
    }

    override fun onAnimationEnd(animation: Animator) {
        // Any mode besides HIDDEN and VISIBLE falls to the reset branch; only VISIBLE tolerates a
        // null view, and the other branches throw on null.
        when (mode) {
            HIDDEN -> {
                view!!.visibility = View.GONE
            }
            VISIBLE -> {
                view?.visibility = View.VISIBLE
            }
            else -> {
                view!!.translationY = 0f
                ViewCompat.setClipBounds(view, null)
            }
        }
    }
}
