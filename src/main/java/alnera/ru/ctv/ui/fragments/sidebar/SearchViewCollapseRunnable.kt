/*
 * Collapses the sidebar's search view to its icon by setting it iconified when run.
 */
package alnera.ru.ctv.ui.fragments.sidebar

import android.view.View

class SearchViewCollapseRunnable(
    private val anchor: View,
    private val sidebarFragment: SidebarFragment
) : Runnable {
    override fun run() {
        sidebarFragment.binding.searchView.isIconified = true
    }
}
