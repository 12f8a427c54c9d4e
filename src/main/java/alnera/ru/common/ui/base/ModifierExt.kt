/*
 * Provides click helpers for Compose. debounced keeps the last accepted click time in remembered
 * state and returns a lambda that drops calls arriving inside the window. debouncedClickable
 * passes that lambda to clickable inside composed, so each modified element gets its own timer.
 * noRippleClickable attaches clickable with no indication.
 */
package alnera.ru.common.ui.base

import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Default debounce window in milliseconds, used by both debounce helpers.
 */
const val CLICK_DEBOUNCE_TIME = 300L

/** Wraps [onClick] so that calls closer than [debounceTime] ms to the last accepted one are ignored. */
@Composable
inline fun debounced(debounceTime: Long = CLICK_DEBOUNCE_TIME, crossinline onClick: () -> Unit): () -> Unit {
    // Remembered across recompositions and starting at 0, so the first click passes: at time 1000
    // the gap is 1000 > 300.
    var lastTimeClicked by remember { mutableStateOf(0L) }
    return {
        val currentTime = System.currentTimeMillis()
        // The comparison is strict. With 300 ms, after an accepted click at 1000, a click at 1300
        // is dropped and one at 1301 runs.
        if (currentTime - lastTimeClicked > debounceTime) {
            onClick()
            // Only accepted clicks update the timestamp, so dropped clicks don't extend the
            // window.
            lastTimeClicked = currentTime
        }
    }
}

@Composable
fun Modifier.debouncedClickable(
    enabled: Boolean = true,
    debounceTime: Long = CLICK_DEBOUNCE_TIME,
    interactionSource: MutableInteractionSource? = remember { MutableInteractionSource() },
    indication: Indication? = LocalIndication.current,
    onClick: () -> Unit
): Modifier {
    return this.composed {
        val debouncedOnClick = debounced(debounceTime, onClick)
        clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            onClick = debouncedOnClick
        )
    }
}

/**
 * indication = null removes the ripple. composed keeps the remembered interaction source separate
 * for each element.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = this.composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null
    ) {
        onClick()
    }
}
