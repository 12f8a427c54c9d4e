/*
 * Hides the search magnifier icon each time it runs, whatever the search state.
 */
package alnera.ru.ctv.ui.fragments.sidebar

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible

class SearchMagIconHideRunnable(
    private val anchor: View,
    private val searchMagIcon: ImageView
) : Runnable {
    override fun run() {
        searchMagIcon.isVisible = false
    }
}
