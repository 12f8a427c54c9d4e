/*
 * Gives plain fragments the same bundle helpers as the dialog base. isRotationAllowed always
 * returns true, and getFromBundle prefers saved state and returns null when the key is absent.
 */
package alnera.ru.ctv.Fragments

import android.os.Bundle
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    fun isRotationAllowed(): Boolean = true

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
