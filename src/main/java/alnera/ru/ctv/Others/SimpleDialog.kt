package alnera.ru.ctv.Others

import android.content.Context
import android.text.util.Linkify
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/** A plain message with an OK button; its links are clickable only where a browser can open them. */
object SimpleDialog {
    @JvmStatic
    fun show(context: Context?, title: String, message: String, linksClickable: Boolean) {
        if (context == null) return
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
        if (linksClickable) {
            dialog.findViewById<TextView>(android.R.id.message)?.let { Linkify.addLinks(it, Linkify.WEB_URLS) }
        }
    }
}
