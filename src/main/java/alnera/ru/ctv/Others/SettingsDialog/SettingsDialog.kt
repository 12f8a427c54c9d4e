package alnera.ru.ctv.Others.SettingsDialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * A settings choice: one list of options with the current one checked. Picking an option closes
 * the dialog and hands its position to the listener.
 */
open class SettingsDialog(
    private val context: Context,
    private val title: String,
    private val items: List<String>,
    private val checkedPosition: Int,
) {
    private var listener: ((DialogInterface, Int) -> Unit)? = null

    fun setSettingsDialogInterface(listener: (DialogInterface, Int) -> Unit) {
        this.listener = listener
    }

    fun show() {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setSingleChoiceItems(items.toTypedArray(), checkedPosition) { dialog, position ->
                dialog.dismiss()
                listener?.invoke(dialog, position)
            }
            .show()
    }
}
