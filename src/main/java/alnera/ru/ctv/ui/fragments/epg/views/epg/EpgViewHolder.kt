/*
 * Renders one EpgData row, always showing its title and start time. For the current program it
 * also shows a play icon, opens the channel on click and animates a timeline bar to the program's
 * progress. The animator is kept in a field so that unbind can drop its listeners and cancel it
 * when the row is recycled.
 */
package alnera.ru.ctv.ui.fragments.epg.views.epg

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import alnera.ru.common.models.epg.EpgData
import alnera.ru.ctv.R
import alnera.ru.ctv.ui.viewholders.BaseViewHolder

@SuppressLint("UseCompatLoadingForDrawables")
class EpgViewHolder(
    private val openChannel: () -> Unit,
    itemView: View,
    whiteTheme: Boolean,
    tvMode: Boolean,
) : BaseViewHolder<EpgData>(itemView, whiteTheme, tvMode) {

    private var timelineAnimator: ValueAnimator? = null

    /**
     * Views are looked up as nullable, so a layout without one of these ids simply leaves that
     * part unset.
     */
    private var programTimeTextView = itemView.findViewById<TextView?>(R.id.program_time_text_view)
    private var programTextView = itemView.findViewById<TextView?>(R.id.program_text_view)
    private var iconPlay = itemView.findViewById<ImageView?>(R.id.icon_play)
    private var timelineContainer = itemView.findViewById<FrameLayout?>(R.id.timeline_container)
    private var timelineView = itemView.findViewById<View?>(R.id.timeline_view)
    private var rootView = itemView.findViewById<View?>(R.id.root_view)

    override fun bind(item: EpgData) {
        programTextView?.text = item.title
        programTimeTextView?.text = item.startProgramTime

        if (item.isCurrent) {
            if (timelineView != null && timelineContainer != null) {
                iconPlay?.isVisible = true
                timelineContainer?.isVisible = true

                // Animate the timeline once the container has been laid out
                timelineContainer?.post {
                    val layoutParams = timelineView!!.layoutParams
                    // One percent of the container width times the progress gives the target
                    // width, and a null progress counts as 0. For example, a width of 400 and a
                    // progress of 30 give 4 × 30 = 120 px.
                    val onePercentWidth = timelineContainer!!.width.toFloat() / 100
                    val progress = item.progress ?: 0

                    // The animation starts from the bar's current measured width, so on a rebind
                    // the bar grows or shrinks from where it was.
                    timelineAnimator = ValueAnimator.ofInt(
                        timelineView!!.measuredWidth,
                        (onePercentWidth * progress).toInt()
                    )
                    timelineAnimator!!.addUpdateListener { valueAnimator ->
                        layoutParams.width = valueAnimator.animatedValue as Int
                        timelineView!!.layoutParams = layoutParams
                    }
                    timelineAnimator!!.duration = 250
                    timelineAnimator!!.start()
                }
            }
            rootView?.setOnClickListener { openChannel() }
        } else {
            // Rows that are not current reset the icon, the timeline and the click handler,
            // because a recycled holder may last have shown a current program.
            timelineContainer?.isVisible = false
            iconPlay?.isVisible = false
            rootView?.setOnClickListener(null)
        }
    }

    override fun unbind() {
        timelineAnimator?.removeAllUpdateListeners()
        timelineAnimator?.cancel()
        timelineAnimator = null
    }
}
