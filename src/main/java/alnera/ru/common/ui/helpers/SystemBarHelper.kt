/*
 * Hides and restores the system bars of one window. hideNavigationBar sets FLAG_LAYOUT_NO_LIMITS,
 * hides the bars and installs a visibility listener. When the bars come back, that listener posts
 * message 0, which hides them again three seconds later. showNavigationBar undoes this: it sets
 * disableHandler, drops pending messages and the listener, clears the flag and shows the bars. The
 * handler, the flag and the stored listener are the state shared between the two calls.
 */
package alnera.ru.common.ui.helpers

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowInsetsCompat
import valvovia.displaycutout.CutoutEnabler
import valvovia.layoutparams.CutoutDisabler

class SystemBarHelper(
    private val window: Window
) {

    // Message 0 hides the bars again unless showNavigationBar() disabled it
    private val handlerHideBar = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 0 && !disableHandler) {
            setFlags()
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LOW_PROFILE
            true
        } else {
            false
        }
    }
    /**
     * Set true only by showNavigationBar and back to false by hideNavigationBar, so a re-hide
     * message cannot undo an explicit show.
     */
    private var disableHandler = false
    /**
     * Kept so the current listener can be detached before a new one is set or when the bars are
     * shown.
     */
    private var uiVisibilityChangeListener: View.OnSystemUiVisibilityChangeListener? = null

    private fun setFlags() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }

    private fun removeFlags() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    private fun hide() {
        setFlags()

        // API 30 and up hide the bars through the insets controller; older versions use the
        // deprecated visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        }

        // The attributes are edited in place, then assigned back, because the window only applies
        // attributes when they are set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes?.let { attr ->
                CutoutEnabler.enable(attr)
                window.attributes = attr
            }
        }
    }

    fun hideNavigationBar() {
        // Re-arms the delayed re-hide in case an earlier showNavigationBar disabled it.
        disableHandler = false
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        hide()

        if (uiVisibilityChangeListener != null) {
            window.decorView.setOnSystemUiVisibilityChangeListener(null)
        }

        uiVisibilityChangeListener =
            View.OnSystemUiVisibilityChangeListener { visibility ->
                if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    setFlags()

                    val message = handlerHideBar.obtainMessage(0)
                    handlerHideBar.sendMessageDelayed(message, 3000)

                    if (window.decorView.systemUiVisibility != View.SYSTEM_UI_FLAG_VISIBLE) {
                        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                    }
                }
            }

        window.decorView.setOnSystemUiVisibilityChangeListener(uiVisibilityChangeListener)
    }

    fun showNavigationBar() {
        disableHandler = true
        // A null token removes every pending message, so a re-hide scheduled by the listener
        // cannot fire after the bars are shown.
        handlerHideBar.removeCallbacksAndMessages(null)
        window.decorView.setOnSystemUiVisibilityChangeListener(null)
        removeFlags()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.show(WindowInsetsCompat.Type.systemBars())
        }

        // Set on all API levels, so versions below 30 also show the bars.
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val params = window.attributes
            if (params != null) {
                CutoutDisabler.disable(params)
                window.setAttributes(params)
            }
        }

        if (uiVisibilityChangeListener != null) {
            window.decorView.setOnSystemUiVisibilityChangeListener(null)
        }
        uiVisibilityChangeListener = null
    }

}
