/*
 * Applies one EpgChannelsState to the fragment's views, making exactly one of error view, list or
 * loader visible for Error, Loading and Content.
 */
package alnera.ru.ctv.ui.fragments.epg

import android.view.View
import androidx.core.view.doOnNextLayout

class EpgStateRenderer(
    private val state: EpgChannelsState,
    private val fragment: EpgChannelsFragment,
) {

    fun render() {
        when (state) {
            // Empty leaves the views as they are.
            EpgChannelsState.Empty -> {}

            EpgChannelsState.Error -> {
                fragment.binding.run {
                    errorView.visibility = View.VISIBLE
                    recyclerView.visibility = View.GONE
                    loader.visibility = View.GONE
                }
            }

            EpgChannelsState.Loading -> {
                fragment.binding.run {
                    errorView.visibility = View.GONE
                    recyclerView.visibility = View.GONE
                    loader.visibility = View.VISIBLE
                }
            }

            is EpgChannelsState.Content -> {
                fragment.binding.run {
                    errorView.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    loader.visibility = View.GONE
                }

                // Skipped when the fragment has no adapter.
                fragment.adapter?.updateItems(state.content)

                // The scroll waits for the next layout so that the new items exist before jumping
                // to selectedIndex. Updates from selection changes carry isFirstOpen false and
                // skip it.
                if (state.isFirstOpen) {
                    fragment.binding.recyclerView.doOnNextLayout {
                        fragment.binding.recyclerView.scrollToPosition(state.selectedIndex)
                    }
                }
            }
        }
    }
}
