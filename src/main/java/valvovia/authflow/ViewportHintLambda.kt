/*
 * Chooses between two paging viewport hints for one load type, keeping previous only when
 * shouldPrioritizeOver ranks it higher, and current otherwise. The suppression lets this file
 * reach paging's internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package valvovia.authflow

import androidx.paging.GenerationalViewportHint
import androidx.paging.LoadType
import androidx.paging.shouldPrioritizeOver

internal class ViewportHintLambda(private val payload: LoadType) {
    fun selectHint(current: GenerationalViewportHint, previous: GenerationalViewportHint): GenerationalViewportHint {
        return if (previous.shouldPrioritizeOver(current, payload)) previous else current
    }
}
