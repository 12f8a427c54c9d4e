/*
 * Shows channels as focusable rows of number and name, and opens a channel either on click or
 * after its row has kept focus for a set time. Gaining focus swaps in a selector background, finds
 * its clip layer and starts one shared TimeAnimator after a short delay; each tick fills the clip
 * in proportion to elapsed time. Once the full time has passed, openChannel is called on the
 * callback set through setChannelByNumberInterface. Losing focus ends the animator, empties the
 * clip, drops pending delayed starts and restores a black background. All rows share the one
 * animator, clip reference and handler, so only the focused row is animated.
 */
package alnera.ru.ctv.Others.ChannelByNumberDialog

import android.animation.TimeAnimator
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import alnera.ru.ctv.R
import alnera.ru.ctv.databinding.ItemChannelByNumberBinding
import alnera.ru.domain.models.playlist.ChannelData

class ChannelByNumberAdapter : RecyclerView.Adapter<ChannelByNumberAdapter.ChannelByNumberHolder>() {

    /**
     * Assigning a new list redraws every row, because notifyDataSetChanged is called in the
     * setter.
     */
    var channelByNumberList: List<ChannelData> = emptyList()
        set(value) { field = value; notifyDataSetChanged() }

    /**
     * Points at the clip layer of whichever row has focus now; each focus gain replaces it.
     */
    private var mClipDrawable: ClipDrawable? = null
    /**
     * ClipDrawable levels run from 0 (hidden) to this value (fully shown).
     */
    private val MAX_LEVEL = 10000
    /**
     * Time in milliseconds that a row must keep focus before its channel opens.
     */
    private val TIME_ANIMATION = 5000

    private val mAnimator: TimeAnimator = TimeAnimator()
    private val handler: Handler = Handler(Looper.getMainLooper())

    private var channelByNumberInterface: ChannelByNumberDialog.ChannelByNumberInterface? = null

    fun setChannelByNumberInterface(channelByNumberInterface: ChannelByNumberDialog.ChannelByNumberInterface) {
        this.channelByNumberInterface = channelByNumberInterface
    }

    override fun getItemCount(): Int = channelByNumberList.size

    override fun onBindViewHolder(holder: ChannelByNumberHolder, position: Int) {

        holder.binding.textViewNumberOfChannel.text = channelByNumberList[position].number
        holder.binding.textViewNameOfChannel.text = channelByNumberList[position].ruName

        holder.itemView.isFocusable = true
        // The click handler uses the position captured at bind time and does nothing if no
        // callback has been set.
        holder.itemView.setOnClickListener {

            if (channelByNumberList.isNullOrEmpty()) {
                return@setOnClickListener
            } else {
                channelByNumberInterface?.also {
                    it.openChannel(channelByNumberList[position])
                }
            }
        }

        holder.itemView.setOnFocusChangeListener { view, hasFocus ->

            if (hasFocus) {
                view?.background = ResourcesCompat.getDrawable(
                    view.resources,
                    R.drawable.bg_selector_channel_by_number, null
                )

                // For a selector, current is the drawable for the present state; the cast assumes
                // that drawable is a layer list with a clip_drawable layer.
                val layerDrawable: LayerDrawable = view?.background?.current as LayerDrawable
                mClipDrawable =
                    layerDrawable.findDrawableByLayerId(R.id.clip_drawable) as ClipDrawable

                // Setting the time listener replaces the previous row's listener, so ticks always
                // refer to the newly focused position. Example: at 2500 ms the level is 2500 *
                // 10000 / 5000 = 5000, half filled.
                mAnimator.setTimeListener { animation, timeMills, deltaMills ->

                    mClipDrawable?.level =
                        timeMills.toInt() * MAX_LEVEL / TIME_ANIMATION

                    if (timeMills >= TIME_ANIMATION) {
                        channelByNumberInterface?.also {
                            it.openChannel(channelByNumberList[position])
                        }
                    }
                }

                // The 250 ms delay means a brief pass of focus over a row never starts the fill,
                // because losing focus removes the pending start.
                if (!mAnimator.isRunning) {
                    handler.postDelayed({
                        mAnimator.start()
                    }, 250)
                }

            } else {
                endAnimation()
                mClipDrawable?.level = 0

                // Passing null removes every pending callback on this handler, including a delayed
                // animator start.
                handler.removeCallbacksAndMessages(null)

                view?.background = ResourcesCompat.getDrawable(
                    view.resources,
                    R.color.colorBlack, null
                )
            }
        }
    }

    fun endAnimation() {
        mAnimator.end()
        mAnimator.removeAllListeners()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelByNumberHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding: ItemChannelByNumberBinding =
            ItemChannelByNumberBinding.inflate(inflater, parent, false)
        return ChannelByNumberHolder(binding)
    }

    class ChannelByNumberHolder(val binding: ItemChannelByNumberBinding) :
        RecyclerView.ViewHolder(binding.root)
}
