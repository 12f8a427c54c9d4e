/*
 * Copies arguments into saved state, so getFromBundle reads the same keys from saved state or, on
 * first creation, from arguments.
 */
package alnera.ru.ctv.Fragments

import android.os.Bundle
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment() {

    fun <T> getFromBundle(savedInstanceState: Bundle?, tag: String): T? {
        val bundle = savedInstanceState ?: arguments
        @Suppress("UNCHECKED_CAST")
        return bundle?.getSerializable(tag) as? T
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        arguments?.let { outState.putAll(it) }
    }
}
