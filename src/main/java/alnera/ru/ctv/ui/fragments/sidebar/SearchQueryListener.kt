/*
 * Reacts to search text: it updates the close button, turns off the favourites filter for a
 * non-empty query and publishes the query to the sidebar. Submitting only drops focus.
 */
package alnera.ru.ctv.ui.fragments.sidebar

import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible

class SearchQueryListener(
    private val sidebarFragment: SidebarFragment,
    private val searchCloseBtn: ImageView
) : SearchView.OnQueryTextListener {
    override fun onQueryTextChange(query: String?): Boolean {
        // The close-button update is posted to the search view's queue, so it runs after this
        // callback returns.
        sidebarFragment.binding.searchView.post { updateSearchCloseButton(searchCloseBtn, query) }

        query?.let {
            // Clearing the text leaves the favourites filter as it was.
            if (it.isNotEmpty()) {
                sidebarFragment.favouritesChannels.value = false
            }
        }
        // A null query is stored as an empty string.
        sidebarFragment.searchQuery.value = query ?: ""
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        sidebarFragment.binding.searchView.clearFocus()
        return true
    }

    companion object {
        fun updateSearchCloseButton(view: ImageView, it: String?) {
            view.isVisible = !it.isNullOrEmpty()
        }
    }
}
