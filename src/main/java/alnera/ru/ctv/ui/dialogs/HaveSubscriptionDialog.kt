/*
 * Builds and immediately shows a plain Dialog from a layout, colored for a light or dark theme.
 * The caller chooses whether a cancel button or a close icon offers cancellation. Cancelling leads
 * to dismissal, so the OnDismissListener hears about every way the dialog closes. The shown Dialog
 * is returned so the caller can close it later.
 */
package alnera.ru.ctv.ui.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import alnera.ru.ctv.R

class HaveSubscriptionDialog {

    /**
     * Called once per dismissal of the dialog built in showDialog.
     */
    interface OnDismissListener {
        fun onDismissed()
    }

    companion object {
        @JvmStatic
        @SuppressLint("UseCompatLoadingForDrawables")
        fun showDialog(
            context: Context,
            hasCancelButton: Boolean,
            isWhiteTheme: Boolean,
            listener: OnDismissListener
        ): Dialog {
            val dialog = Dialog(context)
            dialog.setContentView(R.layout.dialog_have_subscription)

            val closeImageView = dialog.findViewById<ImageView>(R.id.close_image_view)
            val cancelButton = dialog.findViewById<Button>(R.id.cancel_button)
            // getDrawable loads the selector for the chosen theme; the selector supplies the
            // button's state-dependent look.
            cancelButton.background =
                context.getDrawable(if (isWhiteTheme) R.drawable.bg_selector_dialog_info_tv else R.drawable.bg_selector_dialog_info_tv_dark)

            dialog.findViewById<TextView>(R.id.title_text_view).setTextColor(
                context.resources.getColor(
                    if (isWhiteTheme) R.color.dialog_title
                    else
                        R.color.dialog_title_dark
                )
            )

            // A transparent window lets the root view group's own color form the visible
            // background.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            dialog.findViewById<TextView>(R.id.content_text_view).setTextColor(
                context.resources.getColor(
                    if (isWhiteTheme) R.color.dialog_content
                    else
                        R.color.dialog_content_dark
                )
            )

            dialog.findViewById<ViewGroup>(R.id.root_view_group).setBackgroundColor(
                context.resources.getColor(
                    if (isWhiteTheme) R.color.colorDialogBackground
                    else
                        R.color.colorDialogBackgroundDark
                )
            )

            // Exactly one of the two controls is visible, and both cancel the dialog, which then
            // dismisses it and reaches the listener.
            if (hasCancelButton) {
                closeImageView.visibility = View.GONE
                cancelButton.visibility = View.VISIBLE
                cancelButton.setOnClickListener { _ ->
                    dialog.cancel()
                }
            } else {
                closeImageView.visibility = View.VISIBLE
                cancelButton.visibility = View.GONE
                closeImageView.setOnClickListener { _ ->
                    dialog.cancel()
                }
            }

            val layoutParams = dialog.window!!.attributes
            // Must be applied after setContentView so the window width spans the screen instead of
            // wrapping the content.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window!!.attributes = layoutParams

            // Fires for the buttons, back and any other dismissal alike.
            dialog.setOnDismissListener { _ -> listener.onDismissed() }

            dialog.show()
            return dialog
        }
    }

}
