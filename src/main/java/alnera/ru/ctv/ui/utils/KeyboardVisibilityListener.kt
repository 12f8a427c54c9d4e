/*
 * Watches window insets on a view group and reports soft-keyboard visibility changes through one
 * optional Listener. isVisible caches the last state, so repeated insets with an unchanged IME
 * state fire nothing.
 */
package alnera.ru.ctv.ui.utils

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class KeyboardVisibilityListener(viewGroup: ViewGroup) {
    var isVisible: Boolean = false
    var listener: Listener? = null

    init {
        ViewCompat.setOnApplyWindowInsetsListener(viewGroup) { _, insets ->
            val type = WindowInsetsCompat.Type.ime()

            val isKeyboardVisible = insets.isVisible(type)
            if (isVisible != isKeyboardVisible) {
                isVisible = isKeyboardVisible
                listener?.onVisibilityChanged(isVisible)
            }

            // The insets are returned as received, so views further down still get them.
            insets
        }
    }

    interface Listener {
        fun onVisibilityChanged(visible: Boolean)
    }
}
