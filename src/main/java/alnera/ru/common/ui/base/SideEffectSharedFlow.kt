/*
 * Creates a MutableSharedFlow carrying SideEffect wrappers. emitSideEffect wraps a value and emits
 * it, and with the default SUSPEND policy it suspends while subscribers lack room.
 */
package alnera.ru.common.ui.base

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

fun<T> SideEffectSharedFlow(
    replay: Int = 0,
    extraBufferCapacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) = MutableSharedFlow<SideEffect<T>>(replay, extraBufferCapacity, onBufferOverflow)

suspend fun <T> MutableSharedFlow<SideEffect<T>>.emitSideEffect(value: T) = emit(SideEffect(value))
