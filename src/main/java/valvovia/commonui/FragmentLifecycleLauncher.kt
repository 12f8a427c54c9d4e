/*
 * Runs block whenever the fragment's view lifecycle is at least STARTED and cancels it when the
 * view drops below STARTED; launch suspends until that lifecycle is destroyed.
 */
package valvovia.commonui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class FragmentLifecycleLauncher(
    val fragment: Fragment,
    val block: suspend () -> Unit,
) {
    suspend fun launch() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, LifecycleBlock(block)::invoke)
    }
}
