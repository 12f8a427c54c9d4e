/*
 * Gives dialog fragments a shared light/dark theme flag and tracking of orientation changes. The
 * flag is recomputed when a non-null binding is assigned, on resume, on every configuration change
 * and on forceValidateTheme. Subclasses are told through updateTheme only when the flag flips, or
 * always when a binding is assigned. Arguments are copied into the saved state, so getFromBundle
 * finds argument keys both on first creation and after the fragment is recreated.
 */
package alnera.ru.ctv.ui.dialogs

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import alnera.ru.ctv.Others.Utils

abstract class BaseDialogFragment<V : ViewBinding> : DialogFragment() {

    /**
     * Assigning a non-null binding forces updateTheme even if the flag is unchanged, so freshly
     * inflated views get styled; assigning null, as onDestroyView does, triggers nothing.
     */
    var _binding: V? = null
        set(value) {
            field = value
            if (value != null) {
                validateTheme(isAdaptiveTheme(), true)
            }
        }
    /**
     * Throws if read before _binding is assigned or after onDestroyView.
     */
    val binding: V get() = _binding!!

    private var _isWhiteTheme: Boolean = false

    var tvMode: Boolean = false

    /**
     * Landscape is only a placeholder; onAttach replaces it with the real orientation.
     */
    private var previousOrientation: Int = Configuration.ORIENTATION_LANDSCAPE

    abstract fun isAdaptiveTheme(): Boolean

    /**
     * Saved state wins over arguments; missing bundle or key gives null, and the unchecked cast
     * means a wrong type fails only where the value is used.
     */
    fun <T> getFromBundle(savedInstanceState: Bundle?, tag: String): T? {
        val bundle = savedInstanceState ?: arguments
        @Suppress("UNCHECKED_CAST")
        return bundle?.getSerializable(tag) as T?
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        tvMode = Utils.isRunOnTV(context)
        previousOrientation = context.resources.configuration.orientation
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        arguments?.let {
            outState.putAll(it)
        }
    }

    fun isDoubleScreen(): Boolean {
        // Multi-window mode exists only from API 24, so older devices and a detached fragment
        // report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return activity?.isInMultiWindowMode ?: false
        }
        return false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val currentOrientation = newConfig.orientation
        // onOrientationChanged fires only on a real change, while the theme check below runs on
        // every configuration change because a night-mode switch also arrives here.
        if (currentOrientation != previousOrientation) {
            previousOrientation = currentOrientation
            onOrientationChanged(currentOrientation)
        }
        validateTheme(isAdaptiveTheme())
    }

    open fun onOrientationChanged(orientation: Int) {
        // nothing by default
    }

    fun forceValidateTheme() {
        validateTheme(isAdaptiveTheme())
    }

    // White theme unless the theme is adaptive and the system is in night mode
    private fun validateTheme(isAdaptiveTheme: Boolean, isForce: Boolean = false) {
        // Traced cases: not adaptive gives false; adaptive in night mode gives false; adaptive in
        // day mode gives true; a detached fragment makes requireContext throw, giving true.
        val currentIsWhite = _isWhiteTheme
        val newIsWhite = if (isAdaptiveTheme) {
            try {
                requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES
            } catch (exception: Exception) {
                true
            }
        } else {
            false
        }
        _isWhiteTheme = newIsWhite

        if (currentIsWhite != newIsWhite || isForce) {
            updateTheme(newIsWhite)
        }
    }

    open fun updateTheme(isWhiteTheme: Boolean) {
        // nothing by default
    }

    override fun onResume() {
        super.onResume()
        validateTheme(isAdaptiveTheme())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun isWhiteTheme(): Boolean = _isWhiteTheme
}
