/*
 * Wraps one string and a case number in a one-argument function. Each call casts its argument to
 * the type that case expects and then either compares the string with it or writes the string into
 * it. Cases 0 and 1 return a Boolean, so they can serve as predicates. Every other case writes one
 * property and returns Unit. Several case numbers do the same thing, and any number outside 0 to
 * 18 falls through to the contentDescription write.
 */
package valvovia.semantics

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isContainer
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.testTag
import com.yandex.div.storage.rawjson.RawJson
import io.ktor.server.engine.ShutDownUrl
import kotlin.jvm.internal.Lambda

/**
 * Shared lambda body; [caseIndex] selects which action is applied with [text].
 */
class TaggedSemanticsAction(
    val text: String,
    val caseIndex: Int,
) : Lambda<Any>(1), (Any) -> Any {

    /**
     * If p1 is not the type the chosen case casts to, a ClassCastException is thrown and nothing
     * is set.
     */
    override fun invoke(p1: Any): Any {
        when (caseIndex) {
            // True only when the RawJson's id equals text exactly. For example, an id of "a" with
            // text "a" gives true.
            0 -> return (p1 as RawJson).id == text
            // Only the pair's first element is compared. A pair ("a", 5) with text "a" gives true,
            // whatever the second element is.
            1 -> return ((p1 as Pair<*, *>).first == text)
            2 -> {
                (p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver).contentDescription =
                    text
                return Unit
            }
            3 -> {
                (p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver).contentDescription =
                    text
                return Unit
            }
            // Sets paneTitle, which cases 6, 7, 8 and 15 also do.
            4 -> {
                (p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver).paneTitle =
                    text
                return Unit
            }
            5 -> {
                (p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver).contentDescription =
                    text
                return Unit
            }
            6 -> {
                (p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver).paneTitle =
                    text
                return Unit
            }
            7 -> {
                (p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver).paneTitle =
                    text
                return Unit
            }
            8 -> {
                (p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver).paneTitle =
                    text
                return Unit
            }
            9 -> {
                (p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver).contentDescription =
                    text
                return Unit
            }
            10 -> {
                (p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver).contentDescription =
                    text
                return Unit
            }
            11 -> {
                (p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver).contentDescription =
                    text
                return Unit
            }
            12 -> {
                val receiver = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                // Marks the node as a container before the description is written, which is the
                // only case that sets two properties.
                receiver.isContainer = true
                receiver.contentDescription = text
                return Unit
            }
            13 -> {
                (p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver).contentDescription =
                    text
                return Unit
            }
            14 -> {
                (p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver).contentDescription =
                    text
                return Unit
            }
            15 -> {
                (p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver).paneTitle =
                    text
                return Unit
            }
            // Sets testTag, the only case that does. For example, caseIndex 16 with text "x" gives
            // the node the testTag "x".
            16 -> {
                (p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver).testTag =
                    text
                return Unit
            }
            // This is the only case whose argument is not a semantics receiver. It stores text as
            // the shutdown URL in a ktor ShutDownUrl.Config.
            17 -> {
                (p1 as ShutDownUrl.Config).shutDownUrl = text
                return Unit
            }
            18 -> {
                (p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver).contentDescription =
                    text
                return Unit
            }
            else -> {
                (p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver).contentDescription =
                    text
                return Unit
            }
        }
    }
}
