/*
 * Stateless helpers for Compose group and updater steps, string building, map puts, JSON and
 * binder reads, and logging. The suppressions let them reach internal Compose and Kotlin members.
 * Several of them open Compose replaceable groups without closing them, so the caller owns the
 * matching endReplaceableGroup calls.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package valvovia.logging

import android.os.Parcel
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.applovin.impl.sdk.utils.JsonUtils
import com.google.android.gms.dynamic.IObjectWrapper
import com.dorsaren.core.utils.Log
import java.util.Collections
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import org.json.JSONArray
import org.json.JSONObject

/**
 * Puts first and then second, so when both keys are equal the second value wins; a null firstVal
 * stores a null value.
 */
fun putStringIntegerPair(map: HashMap<Any?, Any?>, first: String?, firstVal: Int?, secondVal: Int, second: String?) {
    map[first] = firstVal
    map[second] = secondVal
}
fun getBooleanFlag(field: Flags.BooleanFlagField, number: Int, text: String): Boolean = field.get(number)
/**
 * Integer division truncates toward zero: 7, 2 and 1 give 2*3+1 = 7. A zero denominator throws
 * ArithmeticException.
 */
fun divideAndAdd(numerator: Int, denominator: Int, offset: Int): Int = 2 * (numerator / denominator) + offset
/**
 * Example: x=2, a=3, b=1 and y=0.5 give (6+1)*0.5 = 3.5.
 */
fun scaleAndOffset(x: Float, a: Float, b: Float, y: Float): Float = (x * a + b) * y
/**
 * Uses toBits, so every NaN yields the same bits; the add and the multiply wrap on Int overflow.
 */
fun hashFloatBits(f: Float, bits: Int, multiplier: Int): Int = (f.toBits() + bits) * multiplier
/**
 * Converts the number first, then opens the group, which the caller must end.
 */
fun unboxSegmentGroup(number: Number, segment: Transition.Segment<*>, text: String, composer: Composer, group: Int): Int = number.toInt().also { composer.startReplaceableGroup(group) }
fun unboxModifierGroup(number: Number, modifier: Modifier, text: String, composer: Composer, group: Int): Int = number.toInt().also { composer.startReplaceableGroup(group) }
/**
 * Updater.set writes only when the value changed or the node is being inserted; reuse is enabled
 * before the skippable updater is returned.
 */
fun updateViewConfiguration(companion: ComposeUiNode.Companion, topComposer: Composer, viewConf: ViewConfiguration, innerComposer: Composer, skippable: Composer): SkippableUpdater<ComposeUiNode> {
    Updater<ComposeUiNode>(topComposer).set(viewConf, companion.SetViewConfiguration)
    innerComposer.enableReusing()
    return SkippableUpdater(skippable)
}
fun namedInspectorProperties(info: InspectorInfo, text: String, name: String?): ValueElementSequence {
    info.name = name
    return info.properties
}
/**
 * Reads the binder before recycling, so the parcel must not be used after this call; a null binder
 * yields null.
 */
fun Parcel.readObjectWrapper(): IObjectWrapper? = IObjectWrapper.Stub.asInterface(readStrongBinder()).also { recycle() }
/**
 * Leaves two nested groups open; the caller must end both, inner first.
 */
fun rememberedValueAt(outerGroup: Int, composer: Composer, innerGroup: Int): Any? {
    composer.startReplaceableGroup(outerGroup)
    composer.startReplaceableGroup(innerGroup)
    return composer.rememberedValue()
}
@OptIn(InternalComposeApi::class)
fun consumeDensity(composer: Composer, group: Int): Density {
    composer.startReplaceableGroup(group)
    return composer.consume(LocalDensity)
}
/**
 * The order is prefix, suffix, value: "a", "b" and 3 give "ab3". A null string prints as null.
 */
fun concatWithInt(value: Int, prefix: String?, suffix: String?): String = "$prefix$suffix$value"
/**
 * A new Throwable is created on every call; this helper's own frame is dropped, so the name is the caller's.
 */
fun callerName(log: Log): String = log.getName(Throwable().apply { stackTrace = stackTrace.drop(1).toTypedArray() })
/**
 * RequestDispatchJob builds lines like "main Caller: request: ..." from the thread name, a space,
 * the caller, a colon-space and the message.
 */
fun concatFiveParts(text: String?, prefix: Char, name: String?, thisname: String?, str: String?): String = "$text$prefix$name$thisname$str"
fun concatIntChar(text: String, value: Int, suffix: Char): String = StringBuilder(text).append(value).append(suffix).toString()
fun appendFloatChar(sb: StringBuilder, f: Float, suffix: Char): String = sb.append(f).append(suffix).toString()
fun appendStringLongString(sb: StringBuilder, str: String?, l: Long, suffix: String?): String = sb.append(str).append(l).append(suffix).toString()
fun appendBoolChar(sb: StringBuilder, bool: Boolean, char: Char): String = sb.append(bool).append(char).toString()
/**
 * Single calls are synchronized, but iterating needs a manual lock on the returned list.
 */
fun newSynchronizedList(): List<Any> = Collections.synchronizedList(ArrayList())
/**
 * Measure policy goes through the outer composer and density through the inner one; the caller
 * applies the returned layout-direction setter.
 */
fun updateMeasurePolicyAndDensity(companion: ComposeUiNode.Companion, topComposer: Composer, measurePolicy: MeasurePolicy, innerComposer: Composer, density: Density): ComposeUiNode.(LayoutDirection) -> Unit {
    Updater<ComposeUiNode>(topComposer).set(measurePolicy, companion.SetMeasurePolicy)
    Updater<ComposeUiNode>(innerComposer).set(density, companion.SetDensity)
    return companion.SetLayoutDirection
}
fun createMutableProperty(kls: Class<*>, name: String, signature: String, flags: Int): KMutableProperty1<*, *> = Reflection.mutableProperty1(MutablePropertyReference1Impl(kls, name, signature, flags))
fun getJsonArray(text: String?, jsonObject: JSONObject?): JSONArray? = JsonUtils.getJSONArray(jsonObject, text, JSONArray())
fun logDebug(value: Int, prefix: String, tag: String?) {
    android.util.Log.d(tag, "$prefix$value")
}
fun putTwoIntValues(firstVal: Int, map: HashMap<Any?, Any?>, first: String?, secondVal: Int, second: String?) {
    map[first] = firstVal
    map[second] = secondVal
}
/**
 * The block runs before the group opens, and the caller must end that group.
 */
fun invokeUpdaterBlock(changed: Int, block: (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit, skippableUpdater: SkippableUpdater<ComposeUiNode>, composer: Composer, group: Int) {
    block.invoke(skippableUpdater, composer, changed)
    composer.startReplaceableGroup(group)
}
/**
 * Appends the binary class name, so nested classes show a dollar sign; a null version appends
 * null.
 */
fun Class<*>.appendClassName(sb: StringBuilder, version: String?) {
    sb.append(name).append(version)
}
