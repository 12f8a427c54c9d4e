/*
 * Binds one programme-guide entry to a row of title, description and focus indicator, and styles
 * the row larger, bolder and padded when the entry is the current programme. The description is
 * cleaned of `&nbsp;` and parsed as HTML, or hidden when nothing is left to show. The title is
 * shortened only after the view is laid out, in a posted task that measures the real width. Each
 * bind also sets the focus icon from the row's present focus and installs a listener that keeps it
 * in step as focus moves.
 */
package alnera.ru.ctv.ui.viewholders

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import alnera.ru.common.models.epg.EpgData
import alnera.ru.ctv.R

class EpgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var titleTextView: TextView = itemView.findViewById(R.id.name_text_view)
    private var descriptionTextView: TextView = itemView.findViewById(R.id.program_text_view)
    private var epgTextLinearLayout: LinearLayout = itemView.findViewById(R.id.epg_text_linear_layout)
    private var focusImageView: ImageView = itemView.findViewById(R.id.focus_image_view)

    @SuppressLint("SetTextI18n")
    fun bind(epgData: EpgData) {
        // Both an empty or null description and one that is empty after the replacement hide the
        // view with GONE, so no blank gap is left in the row.
        if (epgData.description?.isNotEmpty() == true) {
            // `&nbsp;` becomes a plain space before HTML parsing, so the text can wrap there
            // instead of rendering a non-breaking space.
            val description = epgData.description?.replace("&nbsp;", " ")
            if (description?.isNotEmpty() == true) {
                descriptionTextView.text = (Html.fromHtml(description))
                descriptionTextView.visibility = View.VISIBLE
            } else {
                descriptionTextView.visibility = View.GONE
            }
        } else {
            descriptionTextView.visibility = View.GONE
        }

        setTitle(epgData)
        // The plain float setter reads the value as scaled pixels: 16 for the current programme,
        // 12 for any other.
        descriptionTextView.textSize = (if (epgData.isCurrent) 16 else 12).toFloat()


        if (epgData.isCurrent) {
            // The 20 px side padding on the current programme also narrows the title, so the later
            // ellipsis measures against the smaller width.
            epgTextLinearLayout.setPadding(20, 0, 20, 0)
        } else {
            epgTextLinearLayout.setPadding(0, 0, 0, 0)
        }

        // The row may already hold focus when it is rebound, so the icon is set from that state
        // now instead of waiting for the next focus change.
        val isCurrentEpgItemFocused = itemView.isFocused
        updateFocus(isCurrentEpgItemFocused)

        // Setting the listener replaces any one set by an earlier bind of this recycled row.
        itemView.setOnFocusChangeListener { _, hasFocus ->
            updateFocus(hasFocus)
        }
    }

    /**
     * Builds "start - end title" and cuts it with a trailing ellipsis so it fits on the title
     * view.
     */
    private fun setTitle(data: EpgData) {
        val text = "${data.startProgramTime} - ${data.endProgramTime} ${data.title}"
        var neededText: String? = ""
        var neededSpannableString = SpannableString(neededText)
        // Appending the extra text after the title is switched off
        val appendNeededText = false

        // The task runs after layout, when the width is known, and after the typeface and size set
        // below, so the measuring paint already has the final style.
        titleTextView
            .post(
                Runnable {
                    // Space for the text is the view width minus its side padding; for example 400
                    // px wide with 10 px padding on each side leaves 380 px.
                    var newTitleWidth = (titleTextView.width.toFloat() - titleTextView.paddingLeft - titleTextView.paddingRight)
                    var ellipsizedTitle: CharSequence = ""

                    if (appendNeededText) {
                        val widthSubTitle = titleTextView.paint.measureText(" $neededText")
                        newTitleWidth = (newTitleWidth - widthSubTitle)
                    }

                    ellipsizedTitle = TextUtils.ellipsize(
                        text,
                        titleTextView.paint,
                        newTitleWidth,
                        TextUtils.TruncateAt.END
                    )

                    // Whatever the width, the text that is set comes from the ellipsized title.
                    val finalTitle = if (newTitleWidth > 0) {
                        SpannableStringBuilder()
                            .append(ellipsizedTitle)
                            .also { if(appendNeededText) it.append(" ").append(neededSpannableString) }
                    } else if (appendNeededText) {
                        SpannableStringBuilder()
                            .append(neededSpannableString)
                    } else {
                        SpannableStringBuilder()
                            .append(ellipsizedTitle)
                    }

                    titleTextView.text = finalTitle
                }
            )
        titleTextView.setTypeface(null, if (data.isCurrent) Typeface.BOLD else Typeface.NORMAL)
        titleTextView.textSize = if (data.isCurrent) 18f else 12f
    }


    /**
     * Focused rows show the arrow icon tinted white with SRC_ATOP; unfocused rows show the other
     * drawable.
     */
    @SuppressLint("UseCompatLoadingForDrawables", "SuspiciousIndentation")
    private fun updateFocus(hasFocus: Boolean) {
        focusImageView.setImageDrawable(
            itemView.context.resources.getDrawable(
                if (hasFocus) {
                    R.drawable.player_epg_ic_right_arrow
                } else {
                    R.drawable.bg_full_alpha_stroke_aplha
                }
            )
        )
        if (hasFocus) {
            focusImageView.setColorFilter(itemView.context.resources.getColor(R.color.colorWhite), PorterDuff.Mode.SRC_ATOP)
        }
    }
}
