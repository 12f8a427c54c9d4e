/*
 * Base for view-binding fragments that keeps a white-theme flag, TV mode, orientation and one
 * toast. Setting a non-null binding forces updateTheme. Resume and configuration changes recheck
 * the theme and call updateTheme only when the flag flips. onAttach seeds the orientation so that
 * onOrientationChanged fires only on real changes. Saved state also carries the arguments, which
 * getFromBundle can read.
 */
package alnera.ru.ctv.ui.fragments

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import alnera.ru.ctv.Others.Utils

abstract class BaseFragment<V : ViewBinding> : Fragment() {
    var _binding: V? = null
        set(value) {
            field = value
            // This is forced so a freshly inflated view gets styled even when the flag is
            // unchanged.
            if (value != null) validateTheme(isAdaptiveTheme(), true)
        }
    /**
     * This throws between onDestroyView and the next binding assignment.
     */
    val binding: V get() = _binding!!

    private var isWhiteTheme = false
    val theme: Boolean get() = isWhiteTheme

    private var toast: Toast? = null

    var tvMode: Boolean = false

    private var currentOrientation = Configuration.ORIENTATION_LANDSCAPE


    abstract fun isAdaptiveTheme(): Boolean

    open fun updateTheme(isWhite: Boolean) {}

    // White theme unless adaptive and the system is in night mode
    private fun validateTheme(
        adaptive: Boolean,
        force: Boolean = false,
    ) {
        val oldWhite = isWhiteTheme
        // Example: non-adaptive gives false; adaptive in night mode gives false; adaptive
        // otherwise gives true.
        val newWhite =
            adaptive && try {
                val uiMode = requireContext().resources.configuration.uiMode
                (uiMode and Configuration.UI_MODE_NIGHT_MASK) !=
                    Configuration.UI_MODE_NIGHT_YES
            } catch (e: Exception) {
                // If reading the configuration fails, for example with no context attached, the
                // adaptive case falls back to white.
                true
            }
        isWhiteTheme = newWhite
        if (oldWhite != newWhite || force) updateTheme(newWhite)
    }

    fun forceValidateTheme() = validateTheme(isAdaptiveTheme())

    @Suppress("UNCHECKED_CAST")
    fun <T> getFromBundle(
        b: Bundle?,
        tag: String,
    ): T? {
        // A null bundle falls back to the fragment's arguments, and the cast is unchecked.
        val args = b ?: arguments
        return args?.getSerializable(tag) as T?
    }

    open fun onOrientationChanged(orientation: Int) {}

    fun isDoubleScreen() =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity?.isInMultiWindowMode == true
        } else {
            false
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        tvMode = Utils.isRunOnTV(context)

        currentOrientation = context.resources.configuration.orientation
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val newOrientation = newConfig.orientation
        if (newOrientation != currentOrientation) {
            currentOrientation = newOrientation
            onOrientationChanged(newOrientation)
        }
        validateTheme(isAdaptiveTheme())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        validateTheme(isAdaptiveTheme())
    }

    fun showToast(
        @StringRes resId: Int,
    ) {
        // Cancelling first keeps at most one toast from this fragment on screen.
        toast?.cancel()
        context?.let {
            toast =
                Toast
                    .makeText(
                        it,
                        resId,
                        Toast.LENGTH_LONG,
                    ).apply { show() }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copies the arguments into saved state so getFromBundle(savedInstanceState, tag) finds
        // them too.
        arguments?.let { outState.putAll(it) }
    }
}
