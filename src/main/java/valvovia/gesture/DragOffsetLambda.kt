/*
 * Runs once per animation frame and turns an absolute animated offset into small pans, keeping the
 * previous frame's position in a shared LongRef.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package valvovia.gesture

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.gestures.TransformScope
import androidx.compose.ui.geometry.Offset

import kotlin.jvm.internal.Ref

/**
 * Pans the transform by the distance the animated offset moved since the previous frame.
 */
class DragOffsetLambda(
    val lastOffset: Ref.LongRef,
    val transformScope: TransformScope,
) :
    Function1<AnimationScope<Offset, AnimationVector2D>, Unit> {
    override fun invoke(animationScope: AnimationScope<Offset, AnimationVector2D>) {
        val delta: Offset = (animationScope.value) - Offset(lastOffset.element)
        with(transformScope) {
            transformBy(panChange = delta)
        }
        // Saved after the pan so the next frame moves only by the new step: with a previous offset
        // of (10, 5) and a current one of (14, 2), the pan was (4, -3).
        lastOffset.element = animationScope.value.packedValue
    }
}
