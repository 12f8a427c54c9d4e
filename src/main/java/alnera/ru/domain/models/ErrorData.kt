/*
 * Error details where only statusCode and exception must be passed; className stays mutable.
 */
package alnera.ru.domain.models

data class ErrorData(
    val errorMessage: String? = "",
    val statusCode: Int?,
    val exception: Exception?,
    var className: String = ""
)
