/*
 * Shows the magnifier icon only when the search view was not expanded; the flag is fixed at
 * construction, not read at run time.
 */
package alnera.ru.ctv.ui.fragments.sidebar

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible

class SearchMagIconVisibilityRunnable(
    private val anchor: View,
    private val searchMagIcon: ImageView,
    private val isSearchViewExpand: Boolean
) : Runnable {
    override fun run() {
        searchMagIcon.isVisible = !isSearchViewExpand
    }
}
