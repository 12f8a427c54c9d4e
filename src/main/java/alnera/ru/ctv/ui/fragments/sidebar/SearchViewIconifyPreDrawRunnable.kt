/*
 * Sets the sidebar's search view iconified when run, collapsing it to its search icon.
 */
package alnera.ru.ctv.ui.fragments.sidebar

import android.view.View

class SearchViewIconifyPreDrawRunnable(
    private val anchor: View,
    private val sidebarFragment: SidebarFragment
) : Runnable {
    override fun run() {
        sidebarFragment.binding.searchView.isIconified = true
    }
}
