package alnera.ru.domain.utils

/**
 * A value posted once through LiveData, such as a dialog to show.
 */
open class SingleEvent<out T>(private val content: T) {
    fun get(): T = content
}
