/*
 * Lifecycle and UI helpers shared by fragments, some written to be easy to call from Java. Flow
 * observers collect in the fragment's lifecycleScope, and most run only while the lifecycle is at
 * least STARTED. The factory functions build replaying shared flows that start with a value, so a
 * new collector gets that value at once. Also covers deduplicated LiveData observing, view and
 * constraint utilities, dp to px conversion, clickable text spans and opening an email chooser.
 */
package alnera.ru.ctv.Others

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import alnera.ru.ctv.R
import alnera.ru.ctv.ui.ads.IsAdPlayingData

import ru.alnera.ads.events.StandaloneEvent

/**
 * Marker used by observeAsEvent for "no previous value", distinct from a real null.
 */
private const val NULL: String = "NULL"

/**
 * Forwards a value only if it differs from the last one seen. The value held when observing starts
 * is recorded as seen, so LiveData's first delivery of it is skipped; if there was no value, the
 * first delivery always passes.
 */
fun <T> LiveData<T>.observeAsEvent(owner: LifecycleOwner, observer: Observer<in T>) {
    observe(owner, object : Observer<T> {
        var prev: Any? = if (value != null) value else NULL
        override fun onChanged(value: T) {
            if (prev == NULL || prev != value) {
                prev = value
                observer.onChanged(value)
            }
        }
    })
}

/**
 * Для совместимости с java
 * */
fun Fragment.observeIsAdPlayingDataSharedFlow(
    flow: Flow<IsAdPlayingData?>,
    callbackToJava: (isAdPlaying: IsAdPlayingData?) -> Unit
) {
    lifecycleScope.launch {
        // flowWithLifecycle stops collecting when the fragment falls below STARTED and starts
        // again when it returns to STARTED.
        flow.flowWithLifecycle(this@observeIsAdPlayingDataSharedFlow.lifecycle).collect {
            callbackToJava(it)
        }
    }
}

/**
 * Для совместимости с java
 * */
fun Fragment.observeSlotCloseSharedFlow(
    flow: Flow<StandaloneEvent?>,
    callbackToJava: (event: StandaloneEvent?) -> Unit
) {
    lifecycleScope.launch {
        flow.flowWithLifecycle(this@observeSlotCloseSharedFlow.lifecycle).collect {
            callbackToJava.invoke(it)
        }
    }
}

/**
 * Searches all descendants depth first, not just direct children; a null view is never found.
 */
fun ViewGroup.containsView(view: View?): Boolean {
    if (view == null) return false

    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child == view) return true
        if (child is ViewGroup && child.containsView(view)) return true
    }
    return false
}

fun Context.isTablet(): Boolean {
    return resources.getBoolean(R.bool.is_tablet)
}

/**
 * Removes the four edge constraints of one view so it can be positioned again without leftover
 * anchors.
 */
fun ConstraintSet.clearDirections(id: Int) {
    clear(id, ConstraintSet.START)
    clear(id, ConstraintSet.END)
    clear(id, ConstraintSet.TOP)
    clear(id, ConstraintSet.BOTTOM)
}

/**
 * Converts dp to pixels for the current screen, e.g. 16 dp at density 2.0 gives 32f.
 */
fun Context.toPx(value: Int): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics)
}

fun Context.sendMail(mail: String, chooserTitle: String = "", text: String = "")
{
    try {
        // ACTION_SENDTO with a mailto: URI limits the targets to mail apps; the same text is used
        // for both the subject and the body.
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_SUBJECT, text)
            putExtra(Intent.EXTRA_TEXT, text)
            putExtra(Intent.EXTRA_EMAIL, arrayOf(mail))
        }
        // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that is not an Activity.
        val intentEmail = Intent.createChooser(emailIntent, chooserTitle).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // The chooser opens only if it resolves and Utils.getAvailableApps accepts the mail
        // intent; otherwise a toast reports that no mail client was found.
        if (intentEmail.resolveActivity(this.packageManager) != null && Utils.getAvailableApps(this, emailIntent)) {
            this.startActivity(intentEmail)
        }
        else
        {
            Toast.makeText(this, R.string.no_mail_client_title, Toast.LENGTH_LONG).show()
        }
    }
    catch (ex : Exception){
        ex.printStackTrace()
    }
}

/**
 * Returns the start and the exclusive end of the first match, e.g. "terms" in "Read terms" gives
 * (5, 10). With no match, indexOf returns -1, so the pair becomes (-1, phrase.length - 1).
 */
fun SpannableString.getFirstAndLastIndexOfPhrase(phrase: String): Pair<Int, Int> {
    val length = phrase.length
    val firstIndex = indexOf(phrase)
    val lastIndex = firstIndex + length
    return Pair(firstIndex, lastIndex)
}

fun SpannableString.setOnClickListener(
    startIndex: Int,
    endIndex: Int,
    listener: View.OnClickListener
) {
    // ClickableSpan underlines its text by default; the TextView needs a link movement method for
    // clicks to arrive.
    val underlinedLink = object : ClickableSpan() {
        override fun onClick(widget: View) {
            listener.onClick(widget)
        }
    }
    // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the clickable range.
    this.setSpan(underlinedLink, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun Fragment.observeBooleanFlow(
        flow: Flow<Boolean?>,
        callbackToJava: (isAdPlaying: Boolean?) -> Unit
) {
    lifecycleScope.launch {
        flow.flowWithLifecycle(this@observeBooleanFlow.lifecycle).collect {
            callbackToJava(it)
        }
    }
}

fun createIsAdPlayingSharedFlow(): MutableSharedFlow<IsAdPlayingData?> {
    // With replay 1, tryEmit succeeds even with no collectors, so every new collector first
    // receives null until a real event is emitted.
    val flow = MutableSharedFlow<IsAdPlayingData?>(replay = 1)
    flow.tryEmit(null)
    return flow
}

fun createSlotCloseSharedFlow(): MutableSharedFlow<StandaloneEvent?> {
    val flow = MutableSharedFlow<StandaloneEvent?>(replay = 1)
    flow.tryEmit(null)
    return flow
}

fun createSharedFlow(): MutableSharedFlow<Boolean?> {
    val flow = MutableSharedFlow<Boolean?>(replay = 1)
    // Starts with false rather than null, so collectors first see "not active".
    flow.tryEmit(false)
    return flow
}

fun <T> Fragment.getLifeCycleScope(): LifecycleCoroutineScope {
    return lifecycleScope
}

fun<T> Fragment.observeFlowWithLifecycle(flow: Flow<T?>, callbackToJava: (T?) -> Unit): Job
{
    // Uses no lifecycle gating: collection goes on while the fragment is stopped and ends only
    // when its lifecycle is destroyed or the returned Job is cancelled.
    return lifecycleScope.launch { flow.collect { callbackToJava(it) } }
}
