/*
 * Builds a clickable modifier whose click handler is passed through debounced with intervalMillis,
 * while the interaction source, indication and enabled flag go to clickable unchanged.
 */
package valvovia.commonui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import alnera.ru.common.ui.base.debounced

class DebouncedClickableModifier(
    val intervalMillis: Long,
    val interactionSource: MutableInteractionSource,
    val indication: Indication?,
    val enabled: Boolean,
    val onClick: () -> Unit,
) {
    @Composable
    operator fun Modifier.invoke(): Modifier {
        // remember keeps one state holder across recompositions, so the last click time, starting
        // at zero, is not reset each time the modifier recomposes.
        val lastTimeMillis = remember { mutableStateOf(0L) }
        val clickAction = debounced(intervalMillis, lastTimeMillis, onClick)

        return clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            onClick = { clickAction() },
        )
    }
}
