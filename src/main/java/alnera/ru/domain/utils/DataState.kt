/*
 * Wraps a result as loaded data, an error with an optional message, or the loading state.
 */
package alnera.ru.domain.utils

sealed interface DataState<out T> {
    data class Data<out T> (val item: T) : DataState<T>
    class Error(val message: String? = null) : DataState<Nothing>
    object Loading : DataState<Nothing>
}
