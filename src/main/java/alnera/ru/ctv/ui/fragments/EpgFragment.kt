/*
 * Shows the program guide for one channel as a list and scrolls once to the current program.
 * onCreate reads the channel and subscribes to the view model's channel LiveData. Each non-null
 * channel it emits replaces the fragment's program-list subscription, and onChanged then builds or
 * refreshes the adapter. Closing by button or back press calls fragmentEpgInterface.closeEpg and
 * removes the fragment, and onDestroy calls closeEpg before dropping the reference.
 */
package alnera.ru.ctv.ui.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.MutableSharedFlow
import alnera.ru.common.models.epg.EpgData
import alnera.ru.common.utils.DataState
import alnera.ru.ctv.Fragments.Interfaces.FragmentEpgInterface
import alnera.ru.ctv.Others.Utils
import alnera.ru.ctv.databinding.FragmentEpgBinding
import alnera.ru.ctv.ui.adapters.EpgAdapter
import alnera.ru.ctv.ui.fragments.viewmodels.EpgViewModel
import alnera.ru.ctv.ui.utils.scrollToPositionOnCenter
import alnera.ru.domain.models.playlist.ChannelData

@AndroidEntryPoint
class EpgFragment: Hilt_EpgFragment<FragmentEpgBinding>(), Observer<DataState<List<EpgData>>> {

    /**
     * Starts from the bundle and is replaced by every non-null channel the view model emits; it is
     * the key for requesting programs.
     */
    private lateinit var channel: ChannelData
    private var epgAdapter: EpgAdapter? = null
    /**
     * Limits auto-centering to the first Data state, so later refreshes leave the user's scroll
     * position alone.
     */
    private var isScrolledFirstTime = false
    /**
     * The program LiveData currently observed, kept so it can be unsubscribed before the next
     * channel's list is observed.
     */
    private var lastLiveData: LiveData<DataState<List<EpgData>>>? = null
    var fragmentEpgInterface: FragmentEpgInterface? = null

    private val epgViewModel by viewModels<EpgViewModel>()

    companion object {
        @JvmStatic
        fun newInstance(channelData: ChannelData) =
            EpgFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(Arguments.CHANNEL_DATA, channelData)
                }
            }
    }

    override fun isAdaptiveTheme(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws when no ChannelData is stored under CHANNEL_DATA; newInstance puts it
        // there.
        channel = getFromBundle<ChannelData>(savedInstanceState, Arguments.CHANNEL_DATA)!!

        // The observer's lifecycle owner is the fragment itself, so the subscription outlives any
        // single view.
        setupProgramObserver()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        MutableSharedFlow<Unit>()
        _binding = FragmentEpgBinding.inflate(inflater, container, false)

        // tvMode is set in onAttach, which runs before this method. On TV the close button is
        // hidden and a back hint is shown instead.
        if (tvMode) {
            binding.closeEpgButton.visibility = View.GONE
            binding.backHint.visibility = View.VISIBLE
        } else {
            binding.closeEpgButton.setOnClickListener {
                onCloseButtonClick()
            }
        }

        // Tied to viewLifecycleOwner and enabled at once, so while the view exists a back press
        // closes the guide instead of the default back action.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            true,
            ::closeEpgFragment
        )

        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        tvMode = Utils.isRunOnTV(context)
    }

    override fun onDestroy() {
        fragmentEpgInterface?.closeEpg()
        fragmentEpgInterface = null
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Only Data states show the list; any other state hides it with INVISIBLE, which keeps its
     * layout space.
     */
    override fun onChanged(data: DataState<List<EpgData>>) {
        when (data) {
            is DataState.Data -> {
                val programList = data.item

                updateAdapter(programList)

                if (!isScrolledFirstTime) {
                    isScrolledFirstTime = true
                    // Example: if the program at index 3 is current, the list centers on 3. If
                    // none is current, the result is -1, nothing scrolls, and the flag still stays
                    // set.
                    val scrollPosition = getScrollPosition(programList)
                    if (scrollPosition != -1) {
                        binding.recyclerProgramList.scrollToPositionOnCenter(scrollPosition)
                    }
                }
                binding.recyclerProgramList.visibility = View.VISIBLE
            }
            else -> binding.recyclerProgramList.visibility = View.INVISIBLE
        }
    }

    private fun onCloseButtonClick() {
        childFragmentManager.popBackStack()
        activity?.onBackPressed()
    }

    private fun getScrollPosition(programList: List<EpgData>): Int {
        programList.forEachIndexed { index, program ->
            if (program.isCurrent) {
                return index
            }
        }
        return -1
    }

    private fun closeEpgFragment(callback: OnBackPressedCallback) {
        fragmentEpgInterface?.closeEpg()
        // commitAllowingStateLoss lets the removal go ahead even after the activity state has been
        // saved.
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupProgramObserver() {
        // Re-subscribes to the program list whenever the selected channel changes
        epgViewModel.getChannel(channel).observe(this) { data: ChannelData? ->
            lastLiveData?.removeObserver(this)
            // On a null channel the old observer has already been removed, so the list stops
            // updating.
            if (data != null) {
                channel = data
                val program = epgViewModel.getProgram(channel)
                program.observe(this, this)
                lastLiveData = program
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateAdapter(programList: List<EpgData>) {
        // Does nothing when the fragment has no context.
        context?.let { context ->
            if (epgAdapter == null) {
                // The first list creates the adapter and layout manager; later lists go through
                // updateEpgList.
                epgAdapter = EpgAdapter(programList)

                binding.recyclerProgramList.layoutManager =
                    LinearLayoutManager(context)

                binding.recyclerProgramList.adapter = epgAdapter
            } else {
                epgAdapter!!.updateEpgList(programList)
            }
        }
    }

    object Arguments {
        /**
         * The same key is used by newInstance to store the channel and by onCreate to read it.
         */
        const val CHANNEL_DATA = "channel"
    }
}
