/*
 * Shows a channel picker at the top of the screen that works from the remote's digit keys. Digit
 * presses fill a three-slot number, and the channel list from the use case's LiveData is narrowed
 * to the channels whose numbers start with the typed digits. The adapter then shows those matches.
 * A chosen row comes back through channelByNumberInterface and goes either to the video fragment
 * as a list position or to the host listener as the channel, and then the dialog closes. The
 * handler holds the pending auto-dismiss: each accepted digit press and each non-empty result
 * clears it, and an empty result posts a new one.
 */
package alnera.ru.ctv.Others.ChannelByNumberDialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import alnera.ru.ctv.MainActivity
import alnera.ru.ctv.Others.Utils
import alnera.ru.ctv.R
import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment
import alnera.ru.ctv.databinding.FragmentDialogChannelByNumberBinding
import alnera.ru.domain.ManualDI
import alnera.ru.domain.ProfileType
import alnera.ru.domain.collections.IndexedMap
import alnera.ru.domain.models.playlist.ChannelData

class ChannelByNumberDialog : DialogFragment() {
    private var binding: FragmentDialogChannelByNumberBinding? = null

    /**
     * Runs the delayed auto-dismiss on the main thread; it is cancelled with
     * removeCallbacksAndMessages(null), which drops everything pending on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val adapter = ChannelByNumberAdapter()
    /**
     * Channels the filter works on; in favourite mode only favourites are stored here, and
     * positions sent to the video fragment are indices into this map.
     */
    private var channelList = IndexedMap<String, ChannelData>()
    private var listener: ChannelByNumberInterface? = null
    private var videoFragmentInterface: VideoFragment.VideoFragmentInterface? = null
    private var isFavorite = false
    private var isVideoFragment = false

    /**
     * The adapter reports the chosen row through openChannel; the host (MainActivity) takes the
     * channel's id through playChannel and hears onDismiss when the dialog closes.
     */
    interface ChannelByNumberInterface {
        fun openChannel(data: ChannelData?) {
            data?.let { playChannel(it.id) }
        }

        fun playChannel(channel: String) {}

        fun onDismiss() {}
    }

    private val channelByNumberInterface = object : ChannelByNumberInterface {
        override fun openChannel(data: ChannelData?) {
            adapter.endAnimation()
            val videoPosition = getVideoPosition(data)
            // Inside the video player the channel is picked by its position in channelList, so a
            // null data still produces a call; outside it, only a non-null channel reaches the
            // host.
            if (isVideoFragment) {
                videoFragmentInterface?.openChannel(videoPosition)
            } else {
                if (data != null) {
                    listener?.openChannel(data)
                }
            }
            dismiss()
        }

        private fun getVideoPosition(data: ChannelData?): Int {
            return channelList.getItemPosition(data)
        }
    }

    private val keyEventListener = DialogInterface.OnKeyListener { _, keyCode, event ->
        if (adapter.channelByNumberList.isEmpty() && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            dismiss()
        }
        // Only a fresh press of a number key counts: -1 from keyCodeToNumberOfButton marks any
        // other key, and held-key repeats are ignored.
        if (Utils.keyCodeToNumberOfButton(keyCode) != -1 && event.action == KeyEvent.ACTION_DOWN && event.repeatCount < 1) {
            // Stops the pending auto-dismiss, so if the new result is empty the five-second timer
            // starts again.
            handler.removeCallbacksAndMessages(null)

            // Fills the next empty slot: "5 _ _" with 3 pressed becomes "5 3 _", then 7 gives "5 3
            // 7".
            if (binding?.textViewSearchableNumber?.text?.contains("_") == true) {
                binding?.textViewSearchableNumber?.text = binding?.textViewSearchableNumber?.text?.toString()?.replaceFirst("_", Utils.keyCodeToNumberOfButton(keyCode).toString())
            } else if (Utils.keyCodeToNumberOfButton(keyCode) != 0) {
                binding?.textViewSearchableNumber?.text =
                    Utils.keyCodeToNumberOfButton(keyCode).toString() + " _ _"
            }
            adapter.channelByNumberList = filterChannelList()
            updateNotFoundTextView()

            dialog?.window?.apply {
                checkAdapterItemCountLayoutHeightValue(this)
            }
        }
        // Returning false leaves the key event unconsumed.
        false;
    }



    private fun checkAdapterItemCountLayoutHeightValue(window: Window){
        // Width is 840/1920 of the screen width (840 px on a 1920 px screen, 560 on 1280); under
        // six rows the height wraps the content, otherwise it fills the screen.
        if (adapter.itemCount < 6) {
            window.apply {
                setLayout(840 * resources.displayMetrics.widthPixels / 1920, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        } else {
            window.apply {
                setLayout(840 * resources.displayMetrics.widthPixels / 1920, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }
    companion object {
        const val KEY_CODE = "keyCode"
        const val IS_FAVORITE = "isFavorite"
        const val IS_VIDEO_FRAGMENT_OPEN = "isVideoFragmentOpen"
    }

    /**
     * Returns the numbered channels whose number starts with the typed digits, sorted by numeric
     * value so "9" comes before "10".
     */
    private fun filterChannelList(): List<ChannelData> {
        return channelList.asList()
            .filter {
                it.number != null
            }
            .also { numbered ->
                // The favourite-only result is not used further
                if (isFavorite) {
                    numbered.filter { channel ->
                        channel.fav
                    }
                }
            }
            .filter {
                // Spaces and placeholders are stripped, so "5 3 _" becomes "53".
                val replaceSearchable =
                    binding?.textViewSearchableNumber?.text.toString().replace(" ", "").replace("_", "")
                // A channel is kept when each typed digit equals the digit at the same index of
                // its number: with "53", "531" passes while "5" and "63" do not; with no digits
                // typed, every numbered channel is kept.
                replaceSearchable.mapIndexed { index, symbol ->
                    it.number!!.length > index && it.number?.get(index) == symbol
                }
                    .run {
                        this.isEmpty() || this.all { it }
                    }
            }
            .sortedBy { it.number!!.toInt() }
    }

    private fun onChannelListUpdated(channelList: IndexedMap<String, ChannelData>) {
        if (isFavorite) {
            // Favourite mode filters again here, so channelList holds only favourites whatever the
            // use case delivers.
            this.channelList = IndexedMap(channelList.filter { it.value.fav })
        } else {
            this.channelList = channelList
        }

        adapter.channelByNumberList = filterChannelList()
        updateNotFoundTextView()
    }

    private fun setChannelListLiveData(data: LiveData<IndexedMap<String, ChannelData>>) {
        // With the fragment as owner, values arrive only while it is at least started, and
        // observation ends when it is destroyed.
        data.observe(this) { onChannelListUpdated(it) }
    }

    private fun updateNotFoundTextView() {
        binding?.recyclerViewChannelByNumber?.adapter = adapter
        if (adapter.channelByNumberList.isEmpty()) {
            binding?.textViewChannelsNotFound?.visibility = View.VISIBLE
            binding?.textViewChannelsNotFound?.text = if (isFavorite) {
                getString(R.string.channel_not_found_favorite)
            } else {
                getString(R.string.channel_not_found)
            }
            // An empty result closes the dialog after 5000 ms unless a digit press or a non-empty
            // update cancels it first.
            handler.postDelayed({
                dismissDialog()
            }, 5000)
        } else {
            handler.removeCallbacksAndMessages(null)
            binding?.textViewChannelsNotFound?.visibility = View.GONE
        }
    }

    private fun dismissDialog() {
        dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        adapter.endAnimation()
        // Clears the auto-dismiss so it cannot fire after the dialog has been cancelled.
        handler.removeCallbacksAndMessages(null)
        (requireActivity() as MainActivity).channelByNumberDialogWasDismissed()
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        try {
            throw NullPointerException()
        } catch (e: Exception) {
            e.printStackTrace()
            adapter.endAnimation()
            handler.removeCallbacksAndMessages(null)
            (requireActivity() as MainActivity).channelByNumberDialogWasDismissed()
            listener?.onDismiss()
            super.onDismiss(dialog)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), android.R.color.transparent))
        dialog?.window?.setGravity(Gravity.TOP or Gravity.START)
        (binding?.dialogLayout?.layoutParams as FrameLayout.LayoutParams).topMargin = resources.displayMetrics.heightPixels / 2
        dialog?.window?.apply{
            checkAdapterItemCountLayoutHeightValue(this)
        }
    }

    override fun onStop() {
        // Detaches the key listener that onCreateView installs.
        dialog?.setOnKeyListener(null)
        super.onStop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        isFavorite = arguments?.getBoolean(IS_FAVORITE) == true
        isVideoFragment = arguments?.getBoolean(IS_VIDEO_FRAGMENT_OPEN) == true
        dialog?.setOnKeyListener(keyEventListener)
        binding = FragmentDialogChannelByNumberBinding.inflate(inflater)
        binding?.apply {
            // The first slot is seeded with the digit passed under KEY_CODE.
            textViewSearchableNumber.text = "${arguments?.getInt((KEY_CODE))} _ _"

            recyclerViewChannelByNumber.layoutManager = ChannelByNumberLinearLayoutManager(requireContext())
        }
        // This first filtering runs before the LiveData delivers anything; an empty result posts
        // the five-second dismissal, which a later non-empty update cancels.
        adapter.channelByNumberList = filterChannelList()
        adapter.setChannelByNumberInterface(channelByNumberInterface)
        updateNotFoundTextView()

        setChannelListLiveData(
            ManualDI.provideChannelListUseCase(requireContext())
                .getChannelsAsLiveData(ProfileType.DEFAULT, isFavorite)
        )
        return binding?.root
    }

    /**
     * Host that receives the chosen channel when the dialog is not opened over the video player,
     * and that hears onDismiss when the dialog closes.
     */
    fun setChannelByNumberInterface(listener: ChannelByNumberInterface?) {
        this.listener = listener
    }

    fun setVideoFragmentInterface(videoFragmentInterface: VideoFragment.VideoFragmentInterface) {
        this.videoFragmentInterface = videoFragmentInterface
    }
}
