/*
 * Draws button content: a box that fills the row's available space with a horizontal gradient
 * between two theme colors, rounded corners, and the text centered over it.
 */
package valvovia.commonui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import alnera.ru.common.ui.base.AlneRaTheme

class GradientButtonContent(
    val text: String,
) {
    @Composable
    operator fun RowScope.invoke() {
        // fillMaxSize comes before background so the gradient covers the whole area; the 14dp
        // shape only shapes the drawn background and does not clip the text.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            AlneRaTheme.colors.buttonGradientStart,
                            AlneRaTheme.colors.buttonGradientEnd,
                        )
                    ),
                    shape = RoundedCornerShape(14.dp),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The text color is fixed white whatever the theme; only the text style comes from
            // AlneRaTheme.
            Text(
                text = text,
                color = Color.White,
                style = AlneRaTheme.typography.headlineSemiBold,
            )
        }
    }
}
