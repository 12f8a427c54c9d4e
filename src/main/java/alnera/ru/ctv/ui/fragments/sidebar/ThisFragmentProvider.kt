/*
 * Producer function that returns the same fragment given at construction on every call.
 */
package alnera.ru.ctv.ui.fragments.sidebar

import androidx.fragment.app.Fragment

class ThisFragmentProvider(private val thisFragment: Fragment): () -> Fragment {
    override fun invoke() = thisFragment
}
