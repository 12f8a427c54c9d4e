/*
 * Out-variance lets the Loading and Empty singletons, typed Nothing, serve every Data<T>.
 */
package alnera.ru.domain.models

sealed interface Data<out T> {

    data class Info<out T>(val item: T) : Data<T>

    object Loading : Data<Nothing>

    object Empty : Data<Nothing>
}
