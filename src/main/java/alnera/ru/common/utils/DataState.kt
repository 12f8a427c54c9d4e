package alnera.ru.common.utils

/**
 * The state of a load: its data, still loading, or an error; a request error carries the server's message.
 */
sealed interface DataState<out T> {
    data class Data<out T>(val item: T) : DataState<T>
    object Loading : DataState<Nothing>
    sealed class Error : DataState<Nothing> {
        object DefaultError : Error()
        data class RequestError(val message: String) : Error()
        data class NetworkError(val message: String) : Error()
    }
}
