/*
 * Runs one of two actions on a stored target and boolean. For an OnBackPressedCallback it sets
 * isEnabled to the flag and returns Unit. For a PullRefreshState it returns true when the flag is
 * set or position exceeds 0.5, so 0.5 itself gives false. Each public constructor fixes the
 * variant matching its target type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package valvovia.preroll

import androidx.activity.OnBackPressedCallback
import androidx.compose.material.pullrefresh.PullRefreshState

class ToggleAction private constructor(
    private val target: Any,
    private val flag: Boolean,
    private val variant: Int,
) : () -> Any {

    constructor(
        callback: OnBackPressedCallback,
        enabled: Boolean,
    ) : this(callback, enabled, 0)

    constructor(
        state: PullRefreshState,
        refreshing: Boolean,
    ) : this(state, refreshing, 1)

    override fun invoke(): Any {
        val variant = this.variant
        val target = this.target
        val flag = this.flag

        return when (variant) {
            0 -> {
                (target as OnBackPressedCallback).isEnabled = flag
                Unit
            }

            else -> {
                flag || (target as PullRefreshState).position > 0.5f
            }
        }
    }
}
