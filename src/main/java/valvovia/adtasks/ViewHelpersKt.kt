/*
 * Small standalone helpers that each do one step: concatenating text through a StringBuilder,
 * building layout params, wrapping Dagger providers, looking up Moshi adapters with a null check,
 * and making Compose composer calls. The helpers share no state. The builder helpers change the
 * StringBuilder they receive and return its full contents, so any text already in it comes first.
 * Several return a fresh builder after a side call, so the caller keeps appending to it.
 */
package valvovia.adtasks

import android.widget.RelativeLayout
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.Fragment
import com.applovin.impl.o4
import com.applovin.mediation.MaxAdFormat
import com.ironsource.o9
import com.mbridge.msdk.foundation.tools.o0
import com.mbridge.msdk.video.bt.component.a_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Intrinsics
import alnera.ru.ctv.ApplicationComponentImpl
import valvovia.main.DependencyProvider

/**
 * Plain integer sum with no overflow check, e.g. length 3, packageName 4 and "abc" give 3 + 4 + 3
 * = 10.
 */
public fun lengthSum(length: Int, packageName: Int, description: String): Int = description.length + length + packageName

/**
 * verb goes to addRule, so it must be a RelativeLayout rule constant that needs no anchor view;
 * width and height can be pixel sizes or MATCH_PARENT/WRAP_CONTENT.
 */
public fun createRelativeParams(width: Int, height: Int, verb: Int): RelativeLayout.LayoutParams {
    return RelativeLayout.LayoutParams(width, height).apply { addRule(verb) }
}

/**
 * The duration is turned into milliseconds before it reaches o4.a, e.g. 5 with TimeUnit.SECONDS
 * becomes 5000.
 */
public fun makeTimeoutPair(key: String, value: Long, unit: TimeUnit): o4 = o4.a(key, unit.toMillis(value))

/**
 * DoubleCheck.provider memoizes the DependencyProvider: the first get creates the instance, and
 * later calls return that same instance.
 */
public fun createDoubleCheckedProvider(component: ApplicationComponentImpl, index: Int): Provider<*> = DoubleCheck.provider(DependencyProvider(component, index))

/**
 * The throwable's message may be null; it goes to action.a with data before the new builder is
 * seeded with prefix.
 */
public fun notifyAndStartBuilder(throwable: Throwable, action: a_2, data: Any?, prefix: String): StringBuilder {
    action.a(data, throwable.message)
    return StringBuilder(prefix)
}

/**
 * Appends to whatever first already holds and returns all of it; a null end or idDescription is
 * appended as the text "null".
 */
public fun appendThree(first: StringBuilder, initialValue: String, end: String?, idDescription: String?): String = first.apply {
    append(initialValue)
    append(end)
    append(idDescription)
}.toString()

/**
 * Works like appendThree with one more part; because the builder is changed in place, a second
 * call on it also returns the first call's text.
 */
public fun appendFour(first: StringBuilder, initialValue: String, end: String?, idDescription: String?, description: String?): String = first.apply {
    append(initialValue)
    append(end)
    append(idDescription)
    append(description)
}.toString()

/**
 * Returns nothing, so the caller reads the result back from first.
 */
public fun appendFormatLabel(adFormat: MaxAdFormat, first: StringBuilder, inquiryText: String){
    first.apply {
        append(adFormat.label)
        append(inquiryText)
    }
}

/**
 * A null message is appended as "null"; the whole builder text, including earlier content, then
 * goes to o0.a with tag.
 */
public fun appendMessageAndLog(message: StringBuilder, throwable: Throwable, tag: String){
    message.append(throwable.message)
    o0.a(tag, message.toString())
}

/**
 * The throwable goes to the object returned by o9.d() before a new builder seeded with string is
 * returned.
 */
public fun logAndStartBuilder(string: String, throwable: Throwable): StringBuilder {
    o9.d().a(throwable)
    return StringBuilder(string)
}

/**
 * The throwable is appended through its toString, so its class name and message both follow
 * prefix.
 */
public fun logErrorWithPrefix(prefix: String, tag: String, throwable: Throwable){
    o0.b(tag, StringBuilder(prefix).append(throwable).toString())
}

/**
 * The map is appended through its toString, e.g. {a=1} followed by the char.
 */
public fun appendMapAndChar(first: StringBuilder, inputText: MutableMap<Any, Any>, text: Char): String {
    first.apply {
        append(inputText)
        append(text)
    }
    return first.toString()
}

// expression names the checked value in the exception message
public fun moshiAdapter(moshi: Moshi, type: Class<*>, fieldName: String, expression: String): JsonAdapter<Any> {
    // The empty annotation set requests the unqualified adapter for type, and fieldName is passed
    // on to Moshi.
    val adapter = moshi.adapter<Any>(type, emptySet(), fieldName)
    // Throws NullPointerException when the lookup returned null, so callers always get a non-null
    // adapter.
    Intrinsics.checkNotNullExpressionValue(adapter, expression)
    return adapter
}

/**
 * capacity only presizes the builder; the result always equals description.
 */
public fun buildSizedString(capacity: Int, description: String, expression: String): String {
    val result = StringBuilder(capacity).append(description).toString()
    Intrinsics.checkNotNullExpressionValue(result, expression)
    return result
}

/**
 * Each single call locks the wrapper, but iterating the returned map still needs the caller to
 * synchronize on it.
 */
public fun newSynchronizedMap(): MutableMap<Any, Any> {
    return Collections.synchronizedMap(HashMap())
}

/**
 * Throws if source is null, naming parameterName, before the group is opened; each call needs a
 * matching end of the replaceable group on composer. The result tells whether a composition trace
 * is active.
 */
public fun startReplaceableTrace(source: InteractionSource?, parameterName: String, composer: Composer, key: Int): Boolean {
    Intrinsics.checkNotNullParameter(source, parameterName)
    composer.startReplaceableGroup(key)
    return isTraceInProgress()
}

/**
 * The fragment is rendered through its toString.
 */
public fun concatFragment(prefix: String, fragment: Fragment, suffix: String): String = StringBuilder(prefix).append(fragment).append(suffix).toString()

public fun concatFour(first: String, second: String, third: String, fourth: String): String = StringBuilder(first).append(second).append(third).append(fourth).run {

    return toString()
}

/**
 * Writes value under name into sequence but returns info.properties, which need not be the
 * sequence just written.
 */
public fun addBooleanProperty(value: Boolean, sequence: ValueElementSequence, name: String, info: InspectorInfo): ValueElementSequence {
    sequence[name] = value
    return info.properties
}

/**
 * The view configuration is set through composer, while the returned updater wraps
 * skippableComposer, which can be a different composer.
 */
public fun updateViewConfiguration(companion: ComposeUiNode.Companion, composer: Composer, configuration: ViewConfiguration, skippableComposer: Composer): SkippableUpdater<ComposeUiNode> {
    Updater<ComposeUiNode>(composer).set(configuration, companion.SetViewConfiguration)
    return SkippableUpdater(skippableComposer)
}

/**
 * Dp hashes as its Float value, so the result is (that hash + offset) * factor; overflow wraps
 * silently.
 */
public fun dpHashScaled(value: Float, offset: Int, factor: Int): Int {
    return (Dp(value).hashCode() + offset) * factor
}
