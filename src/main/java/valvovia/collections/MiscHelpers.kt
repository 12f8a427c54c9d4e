/*
 * Collects independent helpers with no shared state: message builders that concatenate text and
 * hand it to Log, IronLog or a reporter, Compose layout helpers that forward intrinsic queries and
 * measure one child, and small factories for layout params, inspector properties, parcels and
 * maps. The string helpers place their pieces in the order written in each template, not in
 * parameter order. Extensions on StringBuilder change the receiver, so text appended earlier is
 * part of every later toString() result.
 */
package valvovia.collections

import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.widget.RelativeLayout

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrain
import androidx.media2.session.IMediaController

import com.applovin.impl.sdk.n_2
import com.applovin.mediation.MaxAdListener
import com.bytedance.sdk.openadsdk.VVE.LD.Lxb
import com.google.android.gms.ads.internal.zzv
import com.ironsource.mediationsdk.logger.IronLog

import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker

import valvovia.layout2.PlaceableBlock
import valvovia.layout2.SizedLayoutModifier

import org.threeten.bp.temporal.TemporalField

fun <K, V> putNewList(map: LinkedHashMap<K, MutableList<V>>, keyValue: K): ArrayList<V> {
    val newList = ArrayList<V>()
    // Any list already stored under keyValue is replaced and dropped from the map, and a
    // LinkedHashMap keeps an existing key at its original position. The returned list is the
    // stored instance, so later adds to it show up in the map.
    map[keyValue] = newList
    return newList
}

fun warnWithCode(value: Int, message: String, tag: String) {
    // Value follows message with no separator, so "code=" and 42 log "code=42".
    Log.w(tag, "$message$value")
}

fun Bundle.putCurrentTime(key: String) {
    putLong(key, zzv.zzC().currentTimeMillis())
}

fun warnWithPrefix(message: String, msg: String, tag: String) {
    Log.w(tag, "$message$msg")
}

fun StringBuilder.appendAndReport(
    adListener: MaxAdListener,
    reporter: n_2,
    message: String
) {
    // The listener is appended through its toString(), and the builder's whole contents, including
    // any earlier text, go to the reporter together with message.
    append(adListener)
    reporter.a(message, toString())
}

fun StringBuilder.logVerbose(
    text: String,
    key: String,
    logger: IronLog
) {
    append(text)
    append(key)
    logger.verbose(toString())
}

fun WindowInsets.Companion?.startGroupAndCheckTrace(
    label: String,
    composer: Composer,
    key: Int
): Boolean {
    // A missing receiver is reported under the parameter name given by the caller
    Intrinsics.checkNotNullParameter(this, label)
    // Opens a replaceable group under key, which the caller must close with endReplaceableGroup on
    // the same composer; the returned flag tells whether composition tracing is active.
    composer.startReplaceableGroup(key)
    return isTraceInProgress()
}

fun warnWithFormatted(message: String, value: String, tag: String) {
    Log.d(tag, "$message$value")
}

fun IntrinsicMeasureScope.intrinsicMaxHeight(
    baseWidthHeightModifier: IntrinsicMeasurable,
    padding: Int
): Int {
    // Each intrinsic helper passes its Int argument unchanged as the size available on the other
    // axis and returns the child's answer as is.
    return baseWidthHeightModifier.maxIntrinsicHeight(padding)
}

fun IntrinsicMeasureScope.intrinsicMaxWidth(
    baseWidthHeightModifier: IntrinsicMeasurable,
    padding: Int
): Int {
    return baseWidthHeightModifier.maxIntrinsicWidth(padding)
}

fun SizedLayoutModifier.measure(
    layoutNode: MeasureScope,
    measurable: Measurable,
    constraints: Constraints
): MeasureResult {
    val offset = measureWithin(layoutNode, measurable, constraints)
    // When shouldMeasure() is true, the constraints from measureWithin are coerced into the
    // incoming ones, so incoming width 0..100 and computed width 150..150 give 100..100; otherwise
    // the computed constraints are used unchanged.
    val wrappedConstraints = if (shouldMeasure()) constraints.constrain(offset) else offset
    val placeable = measurable.measure(wrappedConstraints)
    // The layout takes exactly the child's measured size, and the placeable is handed to
    // PlaceableBlock for the placement step.
    return layoutNode.layout(placeable.width, placeable.height,
        placementBlock = PlaceableBlock(placeable)
    )
}

fun IntrinsicMeasureScope.intrinsicMinHeight(
    baseWidthHeightModifier: IntrinsicMeasurable,
    padding: Int
): Int {
    return baseWidthHeightModifier.minIntrinsicHeight(padding)
}

fun IntrinsicMeasureScope.intrinsicMinWidth(
    baseWidthHeightModifier: IntrinsicMeasurable,
    height: Int
): Int {
    return baseWidthHeightModifier.minIntrinsicWidth(height)
}

fun createRelativeParams(
    horizontal: Int,
    vertical: Int,
    viewId: Int,
    sizeMode: Int
): RelativeLayout.LayoutParams {
    val layoutParams = RelativeLayout.LayoutParams(horizontal, vertical)
    // viewId is passed as the rule verb and sizeMode as its anchor, so viewId must hold one of
    // RelativeLayout's rule constants.
    layoutParams.addRule(viewId, sizeMode)
    return layoutParams
}

fun putDpProperty(
    value: Float,
    sequence: ValueElementSequence,
    name: String,
    info: InspectorInfo
): ValueElementSequence {
    sequence[name] = Dp(value)
    return info.properties
}

fun Parcel.readMediaController(interfaceToken: String): IMediaController {
    // Throws a SecurityException unless the next token in the parcel equals interfaceToken, so the
    // parcel must be positioned at a token written before the binder.
    enforceInterface(interfaceToken)
    return IMediaController.Stub.asInterface(readStrongBinder())
}

fun createWithId(originInternal: String): Lxb {
    val lxb = Lxb()
    lxb.LD(originInternal)
    return lxb
}

fun appendCharTo(delimiter: Char, prefix: String, text: String): String {
    return prefix + text + delimiter
}

fun appendStringAndChar(delimiter: Char, text: String, builder: StringBuilder): String {
    builder.append(text)
    builder.append(delimiter)
    return builder.toString()
}

fun toStringWithInt(value: Int, text: String): String {
    return "$text$value"
}

fun Int.buildFiveParts(
    prefix: String,
    first: String,
    second: String,
    suffix: String
): String {
    // The receiver lands between second and suffix: 7.buildFiveParts("a", "b", "c", "!") gives
    // "abc7!".
    return "$prefix$first$second$this$suffix"
}

fun String.concatTwo(second: String): String {
    return this + second
}

fun String.concatThree(name: String, fullName: String): String {
    return "$this$name$fullName"
}

fun String.concatFour(second: String, third: String, fourth: String): String {
    return this + second + third + fourth
}

fun String.concatFive(
    f1: String,
    f2: String,
    f3: String,
    f4: String
): String {
    return "$this$f1$f2$f3$f4"
}

fun String.appendTemporalField(fieldName: TemporalField): String {
    return "$this$fieldName"
}

fun StringBuilder.appendIntAndChar(keyName: Int, separator: Char): String {
    append(keyName)
    append(separator)
    return toString()
}

fun StringBuilder.appendLongAndString(value: Long, suffix: String): String {
    append(value)
    append(suffix)
    return toString()
}

fun StringBuilder.appendObjectAndString(cacheFile: Any?, delimiter: String): String {
    append(cacheFile)
    append(delimiter)
    return toString()
}

fun Int.buildLongSequence(prefix: String, suffix: String, equals: Long): StringBuilder {
    // The receiver comes last and equals sits between prefix and suffix: 3.buildLongSequence("n=",
    // ";", 7L) gives "n=7;3".
    return StringBuilder("$prefix$equals$suffix$this")
}

fun Int.newBuilderWithInt(first: String, second: String, third: String): StringBuilder {
    return StringBuilder(this).append(first).append(second).append(third)
}

fun String.buildMixed(
    value: Int,
    end: String,
    auditRoleText: String,
    auditRoleInventory: String
): StringBuilder {
    return StringBuilder(this).append(value).append(end).append(auditRoleText).append(auditRoleInventory)
}

fun String.buildMixedOrder(
    lightCamp: String,
    darkCamp: String,
    separator: Int,
    third: String
): StringBuilder {
    return StringBuilder(this).append(lightCamp).append(darkCamp).append(separator).append(third)
}

fun String.appendMarker(marker: SimpleTypeMarker, suffix: String): StringBuilder {
    return StringBuilder(this).append(marker).append(suffix)
}
