/*
 * Small stateless helpers for formatting, hashing, string building and argument forwarding into
 * SDK or Android calls. Each function is independent and keeps no shared state, so no call order
 * is needed. Several take parameters they never read, such as `getTemplate`, `randomUuid`,
 * `formatArgs` and `allowsPropertyOverride`, so changing those arguments has no effect.
 */
package valvovia.format

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Space
import androidx.compose.runtime.composeRuntimeError
import com.android.billingclient.api.BillingResult
import com.google.android.gms.internal.play_billing.zzby
import com.yandex.div.serialization.ParsingContext
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.UUID
import org.json.JSONObject

/**
 * Returns the literal text "null" for any code outside 1–6, not a null reference.
 */
internal fun stageName(c: Int): String = when (c) {
    1 -> "INITIALIZE"
    2 -> "RESOURCE_CACHE"
    3 -> "DATA_CACHE"
    4 -> "SOURCE"
    5 -> "ENCODE"
    6 -> "FINISHED"
    else -> "null"
}

// Tells whether the cell at (x, y) is selected by mask pattern c.
internal fun matchesPattern(c: Int, x: Int, y: Int): Boolean = when (c) {
    // Division and modulo are integer ops, so for c=5 with x=3, y=4 the check is (1 + 1) % 2 == 0,
    // which is true.
    1 -> (x + y) % 2 == 0
    2 -> x % 2 == 0
    3 -> y % 3 == 0
    4 -> (x + y) % 3 == 0
    5 -> (x / 2 + y / 3) % 2 == 0
    6 -> (x * y) % 6 == 0
    // For x=2, y=2 the product 4 % 6 is 4, not below 3, so the cell is not selected.
    7 -> (x * y) % 6 < 3
    else -> ((x + y) + ((x * y) % 3)) % 2 == 0
}

/**
 * Solves a*x + m*r = b2 for r; a=2, x=3, b2=10, m=2 gives (10 - 6) / 2 = 2, and m=0 yields an
 * infinite value or NaN instead of throwing.
 */
internal fun solveLinear(a: Float, x: Float, b2: Float, m: Float) = (b2 - a * x) / m

internal fun hashCombine(h: Int, p: Int, c: Int): Int = zzby.zzw(h) + p + c

/**
 * Int arithmetic wraps on overflow; flags 1, name "a" (hash 97), p=31 give (1 + 97) * 31 = 3038.
 */
internal fun hashWithString(accessFlags: Int, p: Int, classname: String) = (accessFlags + classname.hashCode()) * p

/**
 * An empty map hashes to 0, so the result is then just h * p.
 */
internal fun hashWithMap(interfaces: Map<*, *>, h: Int, p: Int) = (interfaces.hashCode() + h) * p

internal fun singleStringBundle(key: String, value: String) = Bundle().apply { putString(key, value) }

internal fun buildBillingResult(code: Int, message: String) = BillingResult.newBuilder()
    .setResponseCode(code)
    .setDebugMessage(message)
    .build()

/**
 * Only the template name is used; the old templates and json arguments are ignored.
 */
internal fun getTemplate(
    oldTemplates: String,
    json: String,
    parsingContext: ParsingContext,
    name: String
) = parsingContext.templates[name]

/**
 * Stores the entry's value under k, not under the entry's own key, and returns whatever k held
 * before, or null.
 */
internal fun putEntryValue(
    target: Any?,
    entry: Map.Entry<*, *>,
    map: HashMap<Any?, Any?>,
    k: Any?
): Any? {
    // Both checks throw NullPointerException before the map is touched, so a null target or value
    // leaves the map unchanged.
    Objects.requireNonNull(target)
    val value = entry.value
    Objects.requireNonNull(value)
    return map.put(k, value)
}

/**
 * The argument is ignored; each call returns a fresh random UUID string.
 */
internal fun randomUuid(s: String): String = UUID.randomUUID().toString()

internal fun concat(id: String, entryName: String): String = StringBuilder(id).append(entryName).toString()

internal fun concat3(classname: String, propertyResolver: String, m: String) = classname + propertyResolver + m

internal fun appendIntAndString(builder: StringBuilder, c: Int, h: String) = builder.append(c).append(h).toString()

/**
 * `copyOf` truncates the array or pads it with nulls to argumentCount, so three args with count 2
 * format only the first two; a negative count throws.
 */
internal fun formatArgs(
    format: Array<Any?>,
    argumentCount: Int,
    formatString: String,
    usesEntry2Algorithm: String
): String = formatString.format(*format.copyOf(argumentCount))

/**
 * The locale decides number and date formatting, such as the decimal separator.
 */
internal fun formatLocalized(
    format: Array<Any?>,
    argumentCount: Int,
    locale: Locale,
    formatString: String,
    usesEntry2Algorithm: String
): String = formatString.format(locale, *format.copyOf(argumentCount))

internal fun newStringBuilder(s: String) = StringBuilder().append(s)

internal fun newStringBuilderWithChar(
    classname: String,
    trackCellType: Char
) = StringBuilder().append(classname).append(trackCellType)

internal fun newStringBuilderPair(s1: String, s2: String) = StringBuilder().append(s1).append(s2)

/**
 * Returns the builder itself, not a String, so callers may keep appending.
 */
internal fun concatFive(
    requestedAd: String,
    request: String,
    doing: String,
    res: String,
    metadata: String
) = StringBuilder(requestedAd).append(request).append(doing).append(res).append(metadata)

// Always throws a Compose runtime error with the given message.
internal fun composeError(message: String): Nothing {
    composeRuntimeError(message)
}

internal fun addSpacer(
    width: Int,
    height: Int,
    weight: Float,
    layout: sg.bigo.ads.ad.interstitial.e.b.a_2,
    spacer: Space
) {
    // Weight shares leftover space along the layout's orientation; adding a Space that already has
    // a parent throws IllegalStateException.
    layout.addView(spacer, LinearLayout.LayoutParams(width, height, weight))
}

internal fun logAppended(
    level: Int,
    adType: Int,
    component: String,
    value: String,
    builder: StringBuilder
) {
    // Mutates the caller's builder in place before its full text is passed on as the final
    // argument.
    builder.append(component)
    sg.bigo.ads.common.t.a_2.a(level, adType, value, builder.toString())
}

internal fun trimEnd(length: Int, mimeType: StringBuilder) {
    // Shrinks the builder; a builder "text/plain; " (12 chars) trimmed by 2 becomes "text/plain",
    // and a length above the current size throws.
    mimeType.setLength(mimeType.length - length)
}

internal fun appendFlags(
    charSet: String,
    mediaType: String,
    builder: StringBuilder,
    charSetProvided: Boolean,
    mediaTypeProvided: Boolean
) {
    // Booleans are appended as "true" or "false", each right after the string it follows.
    builder.append(charSet).append(charSetProvided).append(mediaType).append(mediaTypeProvided)
}

internal fun appendLists(
    method: StringBuilder,
    url: List<*>,
    headers: String,
    cleartextTrafficPolicy: List<*>,
    constraints: String
) {
    // Lists are appended through their toString form, such as "[a, b]".
    method.append(url).append(headers)
    method.append(cleartextTrafficPolicy).append(constraints)
}

/**
 * Reads only the context flag; the name, json and cache key are unused.
 */
internal fun allowsPropertyOverride(
    context: ParsingContext,
    contextName: String,
    json: JSONObject,
    cacheKey: String
) = context.allowPropertyOverride
