/*
 * Shows the inline search close button only while the sidebar's search query is non-null and
 * non-empty, reading the value when it runs.
 */
package alnera.ru.ctv.ui.fragments.sidebar

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible

class SearchCloseButtonPreDrawRunnable(
    private val anchor: View,
    private val searchCloseBtnInlined: ImageView,
    private val sidebarFragment: SidebarFragment
) : Runnable {
    override fun run() {
        searchCloseBtnInlined.isVisible = !sidebarFragment.searchQuery.value.isNullOrEmpty()
    }
}
