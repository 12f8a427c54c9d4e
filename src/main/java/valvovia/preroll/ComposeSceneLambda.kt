/*
 * Wraps one of three composable calls as a function of a Composer and a changed-flags int, so it
 * can be run later with a composer. The variant code picks BackHandler, PredictiveBackHandler or
 * ClockText. The stored target is cast to what that call needs, the boolean becomes the enabled
 * flag or ClockText's flag, and the two ints supply ClockText's value and the flags passed on.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package valvovia.preroll

import androidx.activity.BackEventCompat
import androidx.activity.compose.BackHandler
import androidx.activity.compose.PredictiveBackHandler
import androidx.compose.material3.ClockText
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlinx.coroutines.flow.Flow

class ComposeSceneLambda private constructor(
    private val variant: Int,
    private val flag: Boolean,
    private val value: Int,
    private val mask: Int,
    private val target: Any,
) : (Composer, Int) -> Unit {

    /**
     * This form fixes variant 2. Here value is the clock value, while changed is kept in mask,
     * which that branch passes on with bit 0 set, so 4 becomes 5.
     */
    constructor(
        state: TimePickerState,
        value: Int,
        flag: Boolean,
        changed: Int,
    ) : this(2, flag, value, changed, state)

    /**
     * Variants 0 and 1 expect the function to be a () -> Unit or a suspend handler over a Flow of
     * BackEventCompat. For those variants, value with bit 0 set becomes the flags.
     */
    constructor(
        flag: Boolean,
        function: Function<*>,
        value: Int,
        mask: Int,
        variant: Int,
    ) : this(variant, flag, value, mask, function)

    override fun invoke(composer: Composer, changed: Int) {
        val variant = this.variant
        val flag = this.flag
        val value = this.value
        val mask = this.mask
        val target = this.target

        // For the back handlers a set bit 0 in the default mask means "enabled" keeps its default of true
        val content: @Composable () -> Unit = when (variant) {
            0 -> @Composable {
                BackHandler(if ((mask and 1) != 0) true else flag, target as () -> Unit)
            }

            1 -> @Composable {
                PredictiveBackHandler(
                    if ((mask and 1) != 0) true else flag,
                    target as suspend (Flow<BackEventCompat>) -> Unit,
                )
            }

            else -> @Composable {
                ClockText(
                    target as TimePickerState,
                    value,
                    flag,
                )
            }
        }
        // Runs the composable content with the composer handed to this restart lambda
        val flags = if (variant == 2) mask or 1 else value or 1
        (content as (Composer, Int) -> Unit).invoke(composer, flags)
    }
}
