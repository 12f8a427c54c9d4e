/*
 * Shows the EPG channel list as a full-screen overlay and connects it to EpgChannelsViewModel. The
 * selected channel comes in through the fragment arguments and is handed to the view model before
 * state collection starts. Each state emission goes to EpgStateRenderer and each one-off event to
 * OpenChannelEventHandler. Adapter callbacks send checkbox changes and channel clicks back to the
 * view model. List and error-view side margins are recomputed after layout and on every
 * configuration change. ScrollToSelectedListener scrolls the list to the selected item once, after
 * a layout pass.
 */
package alnera.ru.ctv.ui.fragments.epg

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import alnera.ru.common.usecases.epg.CurrentToDailyEpgUseCase
import alnera.ru.ctv.databinding.DialogEpgChannelsBinding
import alnera.ru.ctv.ui.ext.collectEventWhenStarted
import alnera.ru.ctv.ui.ext.collectWhenStarted
import alnera.ru.ctv.ui.fragments.epg.views.channels.EpgChannelsAdapter
import alnera.ru.domain.models.playlist.ChannelData

@AndroidEntryPoint
class EpgChannelsFragment : Hilt_EpgChannelsFragment<DialogEpgChannelsBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(data: ChannelData?) : EpgChannelsFragment {
            return EpgChannelsFragment().apply {
                // The value is read back with getSerializable in onViewCreated, so ChannelData
                // must be Serializable; a null channel is stored as null.
                arguments = bundleOf(SELECTED_CHANNEL to data)
            }
        }

        const val SELECTED_CHANNEL = "SELECTED_CHANNEL"
    }
    private val viewModel: EpgChannelsViewModel by viewModels()

    /**
     * Lives only between initAdapter and onDestroyView, where it is reset and cleared.
     */
    internal var adapter: EpgChannelsAdapter? = null

    @Inject
    lateinit var dailyEpgUseCase: CurrentToDailyEpgUseCase

    /**
     * For example, 128 dp at a density of 2.0 gives 256 px; toInt truncates any fraction.
     */
    private fun Int.dpToPx(context: Context): Int = (this * context.resources.displayMetrics.density).toInt()

    private fun initAdapter() {
        adapter = EpgChannelsAdapter(
            dailyEpgUseCase,
            { model, isChecked -> viewModel.onChangeEpgChannelState(model, isChecked) },
            { viewModel.openChannel(it) },
            tvMode,
            true
        ).apply {
            // Scroll-position restoration waits until the adapter has items, instead of applying
            // to an empty list.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        binding.recyclerView.adapter = adapter
    }

    private fun setupDialogWidth() {
        context?.let { context ->
            binding.root.post {
                if (isVisible) {
                    // TV mode always gets the landscape layout, whatever the orientation.
                    val isHorizontal = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || tvMode
                    val epgPadding = if (isHorizontal) 128.dpToPx(context) else 0
                    val recyclerParams = binding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
                    recyclerParams.setMargins(epgPadding, recyclerParams.topMargin, epgPadding, recyclerParams.bottomMargin)
                    binding.recyclerView.layoutParams = recyclerParams
                    // Unlike the list, the error message keeps a 16 dp side inset in portrait.
                    val messagePadding = if (isHorizontal) 128.dpToPx(context) else 16.dpToPx(context)
                    // The error view takes the list's vertical margins
                    binding.errorView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        setMargins(messagePadding, recyclerParams.topMargin, messagePadding, recyclerParams.bottomMargin)
                    }
                }
            }
        }
    }

    override fun isAdaptiveTheme(): Boolean = false

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Orientation may have changed, so the margins are recomputed.
        setupDialogWidth()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogEpgChannelsBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onDestroyView() {
        // Clearing the adapter from the RecyclerView, and resetting it, both happen before
        // super.onDestroyView().
        adapter?.reset()
        adapter = null
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }
        // Consuming every touch on the root stops touches from reaching views under the overlay.
        binding.root.setOnTouchListener { _, _ -> true }

        initAdapter()
        setupDialogWidth()
        // Assigned before the state and event collection below starts.
        viewModel.selectedChannel = arguments?.getSerializable(SELECTED_CHANNEL) as? ChannelData

        // Collection runs only while the fragment is started, and a new renderer is built for each
        // emission.
        collectWhenStarted(viewModel.state) { EpgStateRenderer(it, this).render() }
        collectEventWhenStarted(viewModel.events) { OpenChannelEventHandler(it, this).handle() }

        // Bound to viewLifecycleOwner, so the callback is removed with the view; back acts like
        // the close button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    class ScrollToSelectedListener(
        private val fragment: EpgChannelsFragment,
        private val state: EpgChannelsState
    ) : View.OnLayoutChangeListener {

        override fun onLayoutChange(
            view: View, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            // Removing itself first means the scroll runs only on the first layout change.
            view.removeOnLayoutChangeListener(this)
            val layoutManager = fragment.binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
            // Attach this listener only for a Content state; any other state fails this cast.
            val index = (state as EpgChannelsState.Content).selectedIndex
            // An offset of 0 puts the selected item at the top of the list.
            layoutManager.scrollToPositionWithOffset(index, 0)
        }
    }
}
