/*
 * Keeps the ad manager's container rectangle matched to the mini player container. Every layout
 * change of the view it listens to posts a recompute onto the container's queue. The recompute
 * reads the container's size and passes an origin and that size to adsManager. The origin is zero
 * in full-screen; otherwise it is the parent's position run through the sidebar's padding helpers.
 */
package alnera.ru.ctv.ui.fragments.sidebar

import android.util.Log
import android.view.View
import androidx.lifecycle.Lifecycle
import alnera.ru.ctv.Others.Utils

class MiniPlayerLayoutListener(
    private val sidebarFragment: SidebarFragment
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Posting delays the read until the current layout pass has finished, so width and height
        // are the settled values rather than those from mid-layout.
        sidebarFragment.binding.miniPlayerContainer.post {
            updateMiniPlayerLayout(sidebarFragment)
        }
    }

    companion object {
        fun updateMiniPlayerLayout(fragment: SidebarFragment) {
            // A posted run can arrive after the fragment is removed or paused; in that case it
            // returns without touching the binding or the ads.
            if (!fragment.isAdded || !fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
            val width = fragment.binding.miniPlayerContainer.width
            val height = fragment.binding.miniPlayerContainer.height
            val dpInPx: Int = Utils.dpToPx(fragment.requireContext(), 638)

            Log.d("AdsManagerSize", "[PLAYER] width: $width height: $height 638 height to px: $dpInPx")
            Log.d("AdsManagerSize", "[BANNERS] width: ${fragment.binding.bannersLinearLayout.width} height: ${fragment.binding.bannersLinearLayout.height}")

            // A null playerFragment counts as not full-screen.
            val isFullScreenPlayer = fragment.playerFragment?.isFullScreenPlayer() ?: false
            if (isFullScreenPlayer) {
                // In full-screen the ads area starts at 0,0 and takes the container's full size.
                fragment.adsManager
                    ?.setContainerSize(
                        0f,
                        0f,
                        fragment.binding.miniPlayerContainer.width,
                        fragment.binding.miniPlayerContainer.height
                    )
            } else {
                // The position comes from the container's parent, not the container itself; the
                // cast assumes that parent is a View.
                val positionChild = fragment.binding.miniPlayerContainer.parent as View
                fragment.adsManager
                    ?.setContainerSize(
                        fragment.addDisplayCutoutPaddingX(fragment.binding.root, positionChild.x),
                        fragment.addStatusBarPaddingY(fragment.binding.root, positionChild.y),
                        fragment.binding.miniPlayerContainer.width,
                        fragment.binding.miniPlayerContainer.height
                    )
            }
        }
    }
}
