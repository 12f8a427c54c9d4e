/*
 * Focuses a possibly null EditText and shows the soft keyboard for it; a null receiver does
 * nothing.
 */
package alnera.ru.ctv.Billing.ui

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

private const val MOBILE_PRIORITY = "mobile_priority"
private const val WHERE_USER_DID = "where_user_did"

internal fun EditText?.requestFocusAndShowKeyboard(activity: Activity) {
    this?.requestFocus()
    // The keyboard request runs on a later pass of the view's message queue rather than
    // immediately.
    this?.post {
        val methodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        methodManager.showSoftInput(this, 0)
    }
}
