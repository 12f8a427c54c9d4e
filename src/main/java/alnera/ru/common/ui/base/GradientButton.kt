/*
 * Draws a full-width, 48 dp tall Material 3 button whose inner Box paints a linear gradient behind
 * centered text. Clicks reach onClick through the debounce helpers in ModifierExt.kt: the Button's
 * own onClick and a debouncedClickable modifier both wrap it, each with its own timer.
 */
package alnera.ru.common.ui.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun GradientButton(modifier: Modifier, text: String, onClick: () -> Unit) {
    // A transparent container and empty content padding let the gradient Box cover the whole
    // button surface. The gradient's end Offset(300f, 300f) is in pixels, not dp.
    Button(
        onClick = debounced { onClick() },
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .debouncedClickable { onClick() },
        colors = ButtonDefaults.buttonColors(Color.Transparent),
        contentPadding = PaddingValues(),
        content = {
            Box(modifier = Modifier
                .background(
                    Brush.linearGradient(
                        colors = listOf(Color.Magenta, Color.Magenta),
                        start = Offset(0f, 0f),
                        end = Offset(300f, 300f)
                    ),
                )
                .fillMaxWidth()
                .height(48.dp),
                contentAlignment = Alignment.Center){
                // Reads LocalTypography and LocalColors, so outside AlneRaTheme the text gets
                // those locals' fallback values.
                Text(text = text, style = LocalTypography.current.semibold16, color = LocalColors.current.white)
            }
        }
    )
}
