package alnera.ru.ctv.ui.fragments.viewmodels

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Создаёт [MutableSharedFlow] для хранения значений-событий.
 *
 * Значениями являются объекты [Event].
 *
 * @param replay количество последних ранее эмитнутых событий,
 * которые будут доступны для доставки всем новым подписчикам.
 *
 * @param extraBufferCapacity вместительность буфера,
 * в котором могут храниться события, пока их не обработает подписчик.
 * @param onBufferOverflow действие при переполнении буфера.
 * @return SharedFlow-хранилище для событий [Event].
 */
fun <T> EventSharedFlow(
    replay: Int = 0,
    extraBufferCapacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
): MutableSharedFlow<Event<T>> {
    // With the defaults (replay 0, no extra buffer), an event emitted with no subscribers is
    // dropped. With subscribers, emit suspends until every one has received it.
    return MutableSharedFlow(
        replay,
        extraBufferCapacity,
        onBufferOverflow
    )
}

/**
 * Эмитит событие [Event].
 * @param value — значение события,
 * которое будет доступно при обработке события подписчиком.
 */
suspend fun <T> MutableSharedFlow<Event<T>>.emitEvent(value: T) = emit(Event(value))
