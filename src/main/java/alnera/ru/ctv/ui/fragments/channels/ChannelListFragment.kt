/*
 * Shows the channel list in a RecyclerView grid and switches between channel, loading, error,
 * no-result and no-favourites views as the view model's UI state changes. onChanged receives each
 * ChannelsListUiState. It hides the previous state's views only when the kind of state changes,
 * then shows the new state and stores it in lastState. The parent sidebar listener, picked up in
 * onAttach, supplies favourites mode and the search query, and it receives channel openings and
 * drag events. Column counts are recomputed in a posted call after layout, and in favourites mode
 * a drag tracks draggedChannel and entryChannel until the drop removes or reorders a favourite.
 */
package alnera.ru.ctv.ui.fragments.channels

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Collections
import kotlin.math.min
import kotlinx.coroutines.launch
import alnera.ru.ctv.ConfigurationApp.ConfigurationApp
import alnera.ru.ctv.R
import alnera.ru.ctv.Statitics.ApplicationStatisticsReporter
import alnera.ru.ctv.databinding.FragmentChannelListBinding
import alnera.ru.ctv.ui.adapters.ChannelsAdapter
import alnera.ru.ctv.ui.adapters.ChannelsListCallback
import alnera.ru.ctv.ui.adapters.DragAndDropEvent
import alnera.ru.ctv.ui.fragments.sidebar.SidebarFragmentListener
import alnera.ru.ctv.ui.fragments.viewmodels.ChannelListViewModel
import alnera.ru.ctv.ui.math.Columns
import alnera.ru.ctv.ui.math.Dimensions
import alnera.ru.ctv.ui.utils.KeyboardVisibilityListener
import alnera.ru.domain.models.playlist.ChannelData
import alnera.ru.domain.models.playlist.PlaylistItemData
import alnera.ru.domain.utils.ChannelsDisplayMods

/**
 * The fragment is itself the observer of uiState and the callback target of the adapter, so state
 * changes and item clicks all arrive at methods of this class.
 */
@AndroidEntryPoint
class ChannelListFragment : Hilt_ChannelListFragment<FragmentChannelListBinding>(), Observer<ChannelsListUiState>,
    ChannelsListCallback {

    /**
     * Scoped to this fragment; it supplies uiState, the favourites operations, playlist refresh
     * and the EPG use case handed to the adapter.
     */
    val viewModel: ChannelListViewModel by viewModels()

    /**
     * The state last shown by onChanged. It is null before the first state arrives, and then
     * exitLastState has nothing to hide.
     */
    private var lastState: ChannelsListUiState? = null

    /**
     * Assigned only in recalculateColumns; grid_min_columns is used in portrait orientation and
     * grid_max_columns otherwise.
     */
    private lateinit var columns: Columns

    /**
     * Set only when the parent fragment implements SidebarFragmentListener; every use goes through
     * a safe call, so without such a parent opening channels, drag events and reporting do
     * nothing.
     */
    private var sidebarFragmentListener: SidebarFragmentListener? = null

    private var isBannersDestroyed = true

    /**
     * Mirrors the sidebar's favourites LiveData; it enables drag-and-drop and selects the
     * statistics place for opened channels.
     */
    private var favouriteChannels = false

    /**
     * Created by initAdapter and cleared in onDestroyView; the non-null assertions further down
     * rely on it existing while the view is alive.
     */
    private var adapter: ChannelsAdapter? = null

    /**
     * Set by DragAndDropEvent.Start and cleared by End; a drop or swap is acted on only while it
     * is non-null.
     */
    private var draggedChannel: ChannelData? = null

    /**
     * The channel the drag is currently over, set on OnChannelEntry and cleared on OnChannelExit;
     * it becomes the swap partner when the drag ends outside the delete area.
     */
    private var entryChannel: ChannelData? = null

    private var channelsDisplayMode = ConfigurationApp.DEFAULT_CHANNEL_DISPLAY_MODE

    private var keyboardVisibilityListener: KeyboardVisibilityListener? = null

    override fun isAdaptiveTheme(): Boolean = viewModel.isAdaptiveTheme(tvMode)

    /**
     * The parent is looked up here so the listener is already known when onCreateView registers
     * its observers.
     */
    override fun onAttach(context: Context) {
        Log.d("AdapterDebug", "onAttach to context $context")
        super.onAttach(context)
        val currentParent = parentFragment
        if (currentParent is SidebarFragmentListener) {
            sidebarFragmentListener = currentParent
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?,
    ): View {
        Log.d("AdapterDebug", "onCreateView")
        // The binding must exist before any step below, since each of them goes through binding.
        _binding = FragmentChannelListBinding.inflate(layoutInflater, group, false)
        binding.reconnectButton.setOnClickListener(::onReconnectClicked)
        // Only posts the work, so the width read in recalculateColumns is measured after layout
        // rather than the zero width of an unlaid view.
        calculateColumns()
        binding.recyclerView.setHasFixedSize(true)
        binding.reportButton.setOnClickListener(::onReportClicked)

        // A true theme selects the default background colour, false the dark one; updateTheme
        // repeats this when the theme changes.
        binding.root.setBackgroundColor(
            resources.getColor(
                if (theme) R.color.colorBackgroundDefault
                else R.color.colorBackgroundDark
            )
        )

        // An adapter with no items is attached at once, so the list has an adapter before the
        // first state arrives.
        initAdapter(emptyList())
        setupFavouriteSort()

        // Observers use viewLifecycleOwner, so they stop at onDestroyView and are registered again
        // on the next onCreateView.
        sidebarFragmentListener?.let { listener ->
            listener.favouritesLiveData.observe(viewLifecycleOwner, ::applyFavouriteMode)
            listener.searchQuery.observe(viewLifecycleOwner, ::applySearchQuery)
            // Display mode updates are observed but not applied here
            listener.channelsDisplayModeLiveData.observe(viewLifecycleOwner) { }
        }

        setSwipeRefresh()
        return binding.root
    }

    /**
     * Skipped before RESUMED, because onResume calls calculateColumns anyway.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (context != null && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            calculateColumns()
        }
    }

    override fun onOrientationChanged(orientation: Int) {
        super.onOrientationChanged(orientation)
        if (context != null && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            calculateColumns()
        }
    }

    /**
     * Runs after the current layout pass has been queued on the root view, which is why every
     * caller can use it before the view is measured.
     */
    private fun calculateColumns() {
        binding.root.post {
            recalculateColumns()
        }
    }

    private fun recalculateColumns() {
        // Checked again because the posted block can run after the fragment has been stopped or
        // removed, when requireContext would throw.
        if (isAdded && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // Split-screen mode always uses a single column.
            columns = if (isDoubleScreen()) {
                Columns(grid_min_columns = 1, grid_max_columns = 1)
            } else {
                // On a phone, with maxGridColumns of 3, this gives min 3 and max 1, so portrait
                // shows three columns and landscape one; on a tablet both equal maxGridColumns.
                context?.let { _ ->
                    val maxGridColumns = Dimensions.calculateMaxColumns(
                        screenWidth = binding.root.width,
                        displayMetrics = requireContext().resources.displayMetrics,
                        scale = 2,
                        marginDimension = requireContext().resources.getDimension(R.dimen.dimenMarginChannel),
                        minColumnWidth = (if (tvMode) 235 else 190)
                    )
                    Columns(
                        grid_min_columns = maxGridColumns,
                        grid_max_columns = if (resources.getBoolean(R.bool.is_tablet)) maxGridColumns else 1
                    )
                } ?: Columns(grid_min_columns = 3, grid_max_columns = 1)
            }

            val firstColumnCount =
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) columns.grid_min_columns else columns.grid_max_columns

            setupSpanCount(firstColumnCount)
        }
    }

    /**
     * Setting the adapter to null and back makes the RecyclerView rebuild its rows from the
     * adapter in the new layout; the columns are then recomputed for it.
     */
    private fun channelsDisplayModeButtonClick(mods: ChannelsDisplayMods) {
        adapter?.updateLayout(mods)
        binding.recyclerView.adapter = null
        binding.recyclerView.adapter = adapter
        calculateColumns()
    }

    /**
     * Every favourites value re-initialises the view model, so the list switches between all
     * channels and favourites.
     */
    private fun applyFavouriteMode(favouriteMode: Boolean) {
        favouriteChannels = favouriteMode
        viewModel.init(favouriteChannels)
    }

    /**
     * Each state kind has a matching hide function; null means no state was shown yet.
     */
    private fun exitLastState(state: ChannelsListUiState?) {
        when (state) {
            is ChannelsListUiState.Channels -> hideChannels()
            is ChannelsListUiState.SearchNoResult -> hideNoResults()
            is ChannelsListUiState.Loading -> hideLoading()
            is ChannelsListUiState.Error -> hideLoadingError()
            is ChannelsListUiState.NoFavourites -> hideNoFavourites()
            null -> {}
        }
    }

    private fun applySearchQuery(query: String?) {
        // A null query is passed on as an empty string.
        viewModel.searchQuery = query.orEmpty()
    }

    /**
     * Registered on the RecyclerView and acting only on ACTION_DRAG_ENDED in favourites mode. A
     * drop reported inside the sidebar's delete area removes the dragged favourite; otherwise it
     * swaps with the channel under the drag, if any. Returning true for every event keeps the view
     * receiving events for the whole drag.
     */
    private fun handleFavouriteDrag(view: View, event: DragEvent): Boolean {
        if (favouriteChannels && event.action == DragEvent.ACTION_DRAG_ENDED) {
            val currentDraggedChannel = draggedChannel
            if (currentDraggedChannel != null) {
                val shouldDeleteRecord =
                    sidebarFragmentListener?.isInDeleteArea() == true && favouriteChannels
                if (shouldDeleteRecord) {
                    viewModel.removeFavourite(currentDraggedChannel)
                } else {
                    entryChannel?.let { entryChannel ->
                        viewModel.swapFavourites(currentDraggedChannel, entryChannel)
                    }
                }
            }
            // Sent even when no channel was being dragged, so draggedChannel is cleared and the
            // sidebar is told the drag is over.
            onDragAndDropEvent(DragAndDropEvent.End)
        }
        return true
    }

    /**
     * Filtered results count as Search; otherwise the place follows favourites mode.
     */
    private val openChannelPlace: ApplicationStatisticsReporter.OpenChannelPlace
        get() {
            return if (viewModel.uiState.value is ChannelsListUiState.FilteredChannels) {
                ApplicationStatisticsReporter.OpenChannelPlace.Search
            } else {
                if (favouriteChannels) {
                    ApplicationStatisticsReporter.OpenChannelPlace.Favourite
                } else {
                    ApplicationStatisticsReporter.OpenChannelPlace.Channels
                }
            }
        }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The fragment's onChanged is the observer, bound to the view lifecycle.
        viewModel.uiState.observe(viewLifecycleOwner, this)
    }

    override fun onChanged(value: ChannelsListUiState) {
        val currentLastState = lastState

        Log.d("ChannelListFragment", "state was changed. new state: $value prev. state: $currentLastState")

        // Classes are compared, not values. Loading followed by Channels runs hideLoading and then
        // showChannels, while Channels followed by Channels only updates the items without hiding
        // the list.
        if (value::class.java != currentLastState?.let { it::class.java }) {
            exitLastState(currentLastState)
        }

        // Pull-to-refresh is only possible while a channel list is shown.
        binding.swipeRefreshChannelsLayout.isEnabled = value is ChannelsListUiState.Channels

        when (value) {
            is ChannelsListUiState.Channels -> showChannels(value.channels)
            is ChannelsListUiState.SearchNoResult -> showNoResults(value.query)
            is ChannelsListUiState.Loading -> showLoading()
            is ChannelsListUiState.Error -> showLoadingError()
            is ChannelsListUiState.NoFavourites -> showNoFavourites()
        }

        lastState = value
    }


    /**
     * In favourites mode on non-TV devices a long press starts a drag; everywhere else it toggles
     * the favourite.
     */
    override fun onLongClicked(itemView: View, channel: ChannelData) {
        if (favouriteChannels && !tvMode) {
            onDragAndDropEvent(DragAndDropEvent.Start(channel))
            // The clip carries nothing, because the dragged channel is kept in draggedChannel and
            // not in the drag data.
            val clipData = ClipData.newPlainText("", "")
            val shadowBuilder = View.DragShadowBuilder(itemView)
            // startDragAndDrop exists from API 24; older versions use the deprecated startDrag
            // with the same arguments.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                itemView.startDragAndDrop(
                    clipData,
                    shadowBuilder,
                    null,
                    0
                )
            } else {
                @Suppress("DEPRECATION")
                itemView.startDrag(
                    clipData,
                    shadowBuilder,
                    null,
                    0
                )
            }
        } else {
            viewModel.reverseFavourite(channel)
        }
    }

    override fun onClicked(channel: ChannelData) {
        sidebarFragmentListener?.openChannel(
            data = channel,
            place = openChannelPlace
        )
        // The channel is opened through the sidebar first, then stored as the selected channel.
        viewModel.saveSelectedChannelInfo(channel)
    }

    override fun onFavouriteStarClicked(channel: ChannelData) {
        viewModel.reverseFavourite(channel)
    }

    override fun onDragAndDropEvent(event: DragAndDropEvent) {
        // Every event is forwarded to the sidebar before it is handled here.
        sidebarFragmentListener?.onDragDropEvent(event)
        when (event) {
            is DragAndDropEvent.Delete -> {
                viewModel.removeFavourite(event.channel)
            }

            is DragAndDropEvent.End -> {
                draggedChannel = null
            }

            is DragAndDropEvent.Start -> {
                draggedChannel = event.draggedChannel
            }

            is DragAndDropEvent.Swap -> {
                // The view model gets the new order, and the adapter's own list is swapped so the
                // rows move at once.
                draggedChannel?.let {
                    viewModel.swapFavourites(it, event.toChannel)
                    val firstIndex = adapter!!.items.indexOf(it)
                    val secondIndex = adapter!!.items.indexOf(event.toChannel)
                    val myMutableList = adapter!!.items
                    Collections.swap(myMutableList, firstIndex, secondIndex)
                    adapter!!.updateItems(myMutableList)
                }
            }

            is DragAndDropEvent.OnChannelEntry -> {
                // Scrolls the list during a drag. With positions 4 to 9 visible, entering 4
                // scrolls to 3, and entering 9 scrolls to 10 if the list has at least 11 items.
                entryChannel = event.toChannel
                val layoutManager = binding.recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    if (event.adapterPosition == layoutManager.findFirstVisibleItemPosition() && event.adapterPosition - 1 >= 0) {
                        binding.recyclerView.smoothScrollToPosition(event.adapterPosition - 1)
                    } else if (event.adapterPosition == layoutManager.findLastVisibleItemPosition()) {
                        if (event.adapterPosition + 1 <= adapter!!.items.size - 1) {
                            binding.recyclerView.smoothScrollToPosition(event.adapterPosition + 1)
                        }
                    }
                }
            }

            is DragAndDropEvent.OnChannelExit -> {
                entryChannel = null

            }
        }
    }

    /**
     * Drops are handled by the RecyclerView as a whole, not by single rows.
     */
    private fun setupFavouriteSort() = binding.recyclerView.setOnDragListener(::handleFavouriteDrag)

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onResume() {
        super.onResume()
        Log.d("AdapterDebug", "onResume adapter is: $adapter")
        if (context != null) {
            calculateColumns()
        }
    }

    override fun onPause() {
        isBannersDestroyed = true
        super.onPause()
    }

    /**
     * The adapter is reset and detached while binding is still valid, before super tears the view
     * down.
     */
    override fun onDestroyView() {
        Log.d("AdapterDebug", "onDestroyView()")
        adapter?.reset()
        adapter = null
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        Log.d("AdapterDebug", "onDetach")
    }

    /**
     * Nothing changes when the span count is unchanged, zero, or the current layout manager is not
     * a grid. Otherwise a new GridLayoutManager replaces the old one and takes over its saved
     * state, keeping the scroll position.
     */
    private fun setupSpanCount(spanCount: Int) {
        val countColumns = when (val currentLayoutManager = binding.recyclerView.layoutManager) {
            is GridLayoutManager -> {
                currentLayoutManager.spanCount
            }

            else -> -1
        }

        if (countColumns == spanCount || spanCount == 0) return

        val layoutManager = binding.recyclerView.layoutManager

        if (layoutManager != null && layoutManager !is GridLayoutManager) return

        if (layoutManager is GridLayoutManager && spanCount == layoutManager.spanCount) return

        val currentLayoutManager = binding.recyclerView.layoutManager
        val state = currentLayoutManager?.onSaveInstanceState()

        binding.recyclerView.layoutManager = GridLayoutManager(context, spanCount).apply {
            onRestoreInstanceState(state)
            // Full-size items fill the whole row. With 3 spans such an item takes 3, and every
            // other item takes 1.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (adapter!!.isFullSizeItem(position)) {
                        true -> spanCount
                        false -> 1
                    }
                }
            }
        }
    }

    /**
     * Works with any LinearLayoutManager, including the grid; without one, or with no visible
     * items, it returns.
     */
    fun scrollToChannel(channel: ChannelData) {
        val recyclerView = binding.recyclerView
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        val firstVisibleChannelIndex = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleChannelIndex = layoutManager.findLastVisibleItemPosition()

        val currentList = adapter?.items

        if (currentList == null) return
        if (firstVisibleChannelIndex == RecyclerView.NO_POSITION || lastVisibleChannelIndex == RecyclerView.NO_POSITION) return
        if (firstVisibleChannelIndex >= currentList.size || lastVisibleChannelIndex >= currentList.size) return

        // subList's end index is exclusive. With visible positions 10 to 15 in 40 items it takes
        // 10 to 16, and a channel at 30 causes a scroll to 30.
        val lastVisibleIndex = min(lastVisibleChannelIndex + 1, currentList.size)
        val visibleChannels = currentList.subList(firstVisibleChannelIndex, lastVisibleIndex)

        if (channel !in visibleChannels) {
            val positionInList = currentList.indexOf(channel)
            if (positionInList != -1) {
                recyclerView.scrollToPosition(positionInList)
            }
        }

        // In split-player mode the channel is also marked as selected, whether or not a scroll
        // took place.
        if (viewModel.splitPlayer) {
            adapter?.updateSelected(channel)
        }
    }

    fun updateSelectedChannel(channel: ChannelData) {
        if (viewModel.splitPlayer) {
            adapter?.updateSelected(channel)
        }
    }

    /**
     * Light theme gets black text and dark theme white; the adapter is detached and attached again
     * so existing rows are rebound with the new theme.
     */
    override fun updateTheme(theme: Boolean) {
        super.updateTheme(theme)
        binding.apply {
            root.setBackgroundColor(
                resources.getColor(
                    if (theme) R.color.colorBackgroundDefault
                    else R.color.colorBackgroundDark
                )
            )
            val textColor = if (theme) Color.BLACK else Color.WHITE
            infoTextView.setTextColor(textColor)
            reconnectButton.setTextColor(textColor)
            reportButton.setTextColor(textColor)

            adapter?.updateTheme(theme)
            recyclerView.adapter = null
            recyclerView.adapter = adapter
        }
    }

    private fun showChannels(channels: List<PlaylistItemData>) {
        Log.d("AdapterDebug", "showChannels adapter is $adapter")
        // updateItems returns a non-null Unit, so initAdapter runs only when there is no adapter.
        adapter?.updateItems(channels) ?: initAdapter(channels)

        if (tvMode) {
            val focusedView = activity?.currentFocus
            // On TV, focus that is lost or still on the sidebar scroll view is moved to the first
            // list row after layout.
            val isIncorrectFocus = focusedView == null || focusedView.id == R.id.sidebar_scroll_view

            if (isIncorrectFocus) {
                binding.recyclerView.post {
                    focusFirstChild(binding.recyclerView)
                }
            }
        }


        // The adapter is attached again if the RecyclerView has none.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.adapter = adapter
        }


        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun initAdapter(channels: List<PlaylistItemData>) {
        Log.d("AdapterDebug", "recyclerView.adapter is: ${binding.recyclerView.adapter}")
        val currentAdapter = ChannelsAdapter(
            items = channels,
            currentEpgUseCase = viewModel.currentEpgUseCase,
            whiteTheme = this@ChannelListFragment.theme,
            channelsListCallback = this@ChannelListFragment,
            tvMode = tvMode,
        )

        // Saved scroll state is restored only once the adapter has items, so an empty first list
        // does not use it up.
        currentAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        adapter = currentAdapter
        Log.d("AdapterDebug", "adapter created: ${adapter.hashCode()}")
        binding.recyclerView.adapter = adapter
    }

    private fun setSwipeRefresh() {
        binding.swipeRefreshChannelsLayout.setOnRefreshListener { launchSwipeRefresh() }
    }

    private fun launchSwipeRefresh() {
        // forceUpdatePlaylist is also called outside a coroutine, so the spinner stops as soon as
        // that call returns; lifecycleScope cancels the job if the fragment is destroyed first.
        lifecycleScope.launch {
            viewModel.forceUpdatePlaylist()
            binding.swipeRefreshChannelsLayout.isRefreshing = false
        }
    }

    private fun hideChannels() {
        binding.recyclerView.visibility = View.GONE
    }

    private fun showNoResults(query: String) {
        // The query is inserted into the format string of the no-result message.
        binding.infoTextView.text = getString(R.string.no_result_found_title).format(query)
        binding.infoTextView.isVisible = true
        binding.infoContainer.isVisible = true
    }

    private fun hideNoResults() {
        binding.infoTextView.isVisible = false
        binding.infoContainer.isVisible = false
    }

    private fun showLoading() {
        binding.infoTextView.text = getString(R.string.loading_info)
        binding.infoTextView.isVisible = true
        binding.infoContainer.isVisible = true
    }

    private fun hideLoading() {
        binding.infoTextView.isVisible = false
        binding.infoContainer.isVisible = false
    }

    /**
     * Only the error view shows the reconnect and report buttons, and only hideLoadingError hides
     * them again.
     */
    private fun showLoadingError() {
        binding.infoTextView.text = getString(R.string.playlist_error_text)
        binding.infoTextView.isVisible = true
        binding.reconnectButton.isVisible = true
        binding.reportButton.isVisible = true
        binding.infoContainer.isVisible = true
    }

    private fun hideLoadingError() {
        binding.infoTextView.isVisible = false
        binding.infoContainer.isVisible = false
        binding.reconnectButton.isVisible = false
        binding.reportButton.isVisible = false
    }

    /**
     * Makes the list focusable again after showNoFavourites turned that off.
     */
    private fun hideNoFavourites() {
        binding.infoTextView.isVisible = false
        binding.infoContainer.isVisible = false
        binding.recyclerView.isFocusable = true
    }

    private fun showNoFavourites() {
        // Clears the list but keeps it visible, so the help text sits over an empty list.
        showChannels(emptyList())
        binding.infoTextView.text =
            getString(if (tvMode) R.string.help_favorite_tv else R.string.help_favorite)
        binding.infoTextView.isVisible = true
        binding.infoContainer.isVisible = true
        // Keeps TV focus off the empty list.
        binding.recyclerView.isFocusable = false
    }

    private fun onReconnectClicked(view: View) {
        viewModel.forceUpdatePlaylist()
    }

    private fun onReportClicked(view: View) {
        // The report dialog opens only while the current state is Error.
        val errorState = viewModel.uiState.value as? ChannelsListUiState.Error
        if (errorState != null) {
            sidebarFragmentListener?.openReportDialogFromChannelList()
        }
    }

    private fun focusFirstChild(view: RecyclerView) {
        // With no rows laid out, nothing gets focus.
        if (view.childCount > 0) {
            view.getChildAt(0).requestFocus()
        }
    }
}
