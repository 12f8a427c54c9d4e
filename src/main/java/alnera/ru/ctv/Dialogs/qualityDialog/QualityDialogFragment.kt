/*
 * Shows a bottom-anchored dialog listing a channel's stream qualities and reports the picked index
 * back to the activity. The channel id, current position and quality labels are read from saved
 * state or arguments. Each emission of the view model's channelsWithPremiumQuality then rebuilds
 * the list: labels are cleaned, the current one is marked picked, an extra entry may be appended,
 * and entries are sorted. A click publishes a fragment result and dismisses. The view model is
 * created in onCreateView and destroyed in onDestroy.
 */
package alnera.ru.ctv.Dialogs.qualityDialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import alnera.ru.ctv.Fragments.BaseDialogFragment
import alnera.ru.ctv.R
import alnera.ru.ctv.ViewModels.QualityViewModel
import alnera.ru.ctv.databinding.DialogQualityBinding
import alnera.ru.domain.ManualDI
import alnera.ru.domain.Trigger
import alnera.ru.domain.models.config.PacksChannelData

class QualityDialogFragment : BaseDialogFragment() {

    companion object {
        const val FRAGMENT_TAG = "QualityDialogFragment"
        private const val QUALITY_CHANNEL_ID = "quality_channel_id"
        private const val QUALITY_POSITION = "quality_position"
        private const val QUALITY_ARRAY = "quality_array"

        @JvmStatic
        fun newInstance(channelId: String, position: Int, list: Array<String>): QualityDialogFragment {
            return QualityDialogFragment().apply {
                arguments = bundleOf(
                    QUALITY_CHANNEL_ID to channelId,
                    QUALITY_POSITION to position,
                    QUALITY_ARRAY to list
                )
            }
        }
    }

    private var viewModel: QualityViewModel? = null

    /**
     * -1 matches no index, so no entry is marked picked unless a position is restored from the
     * bundle.
     */
    private var basicQualityPosition: Int = -1
    private var channelId: String = ""
    private var list: Array<String> = emptyArray()
    private var downY = 0f

    fun isShowing(): Boolean = dialog?.isShowing ?: false

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // getFromBundle prefers saved state over arguments; when the key is absent the current
        // field value is kept.
        channelId = getFromBundle<String>(savedInstanceState, QUALITY_CHANNEL_ID) ?: channelId
        basicQualityPosition = getFromBundle<Int>(savedInstanceState, QUALITY_POSITION) ?: basicQualityPosition
        list = getFromBundle<Array<String>>(savedInstanceState, QUALITY_ARRAY) ?: list

        viewModel = ManualDI.provideQualityViewModel(requireContext())

        val binding = DialogQualityBinding.inflate(inflater, container, false).also { binding ->
            viewModel?.channelsWithPremiumQuality?.observe(viewLifecycleOwner) {
                // Each emission builds a new adapter and replaces the previous one.
                bindQualityList(binding, it!!)
            }
            // Swiping down on the container closes the dialog
            binding.touchContainer.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // Records the touch start so ACTION_MOVE can measure the downward distance in
                    // pixels.
                    downY = event.y
                } else if (event.action == MotionEvent.ACTION_MOVE) {
                    // Example: down at y=20 and move to y=130 gives 110 > 100, so the dialog
                    // closes; upward moves give negative values and are ignored. Returning true
                    // consumes every touch.
                    if (event.y - downY > 100) {
                        dismiss()
                    }
                }
                true
            }
        }

        return binding.root
    }

    private fun bindQualityList(binding: DialogQualityBinding, listId: List<PacksChannelData>) {
        var listOfQuality = list
            .map {
                // Strips the pixel suffix and swaps the manifest's auto label for the display
                // label, so numeric labels can parse as Int in the sort below.
                it.trim().replace(getString(R.string.pixel_short_name), "")
                    .replace(getString(R.string.auto_quality_from_manifest), getString(R.string.auto_quality_text))
            }
            .mapIndexed { index, s ->
                val qualities = s.trim()
                if (index == basicQualityPosition) {
                    QualityData(quality = qualities, position = index, pick = true)
                } else {
                    QualityData(quality = qualities, position = index, pick = false)
                }
            }
            .toMutableList()

        val ids = listId.map { it.channelId }

        // The extra entry is added only when this channel is in the observed list and the user has
        // no subscription.
        if (ids.contains(channelId)) {
            viewModel?.let { vm ->
                if (!vm.isHaveSubscription()) {
                    listOfQuality.add(
                        QualityData(
                            quality = getString(R.string.full_hd_quality_size),
                            position = list.size,
                            isForFreeViewers = true
                        )
                    )
                    vm.completeTrigger(Trigger.QUALITY)
                }
            }
        }

        listOfQuality =
            listOfQuality.sortedByDescending {
                if (it.quality == getString(R.string.auto_quality_text)) {
                    Int.MAX_VALUE
                } else {
                    it.quality.toIntOrNull()
                }
            }.toMutableList()

        val adapter = QualityAdapter(::onQualityClick).apply {
            setQualityList(listOfQuality)
        }

        binding.recyclerView.also {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(context)
        }
    }

    private fun onQualityClick(position: Int) {
        // A position equal to list.size marks the extra entry and is sent as null; any other value
        // is an index into list.
        val targetPosition = if (list.size == position) null else position
        // The result goes to the activity's fragment manager, so the listener must be registered
        // there.
        requireActivity().supportFragmentManager.setFragmentResult(
            "quality_request_key",
            bundleOf("quality_click_position" to targetPosition)
        )
        dismiss()
    }

    override fun onDestroy() {
        // Releases the view model created in onCreateView.
        viewModel?.destroy()
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // A transparent background and bottom gravity make the layout look like a bottom sheet;
        // FLAG_KEEP_SCREEN_ON stops the screen from sleeping while it is open.
        dialog?.window?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), android.R.color.transparent))
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
