package tv.alnera.limemetrica.base

/**
 * Turns a success boolean into Positive or Negative, holding successfully or error as text.
 */
enum class Response(val value: String) {
    Positive("successfully"),
    Negative("error");

    companion object {
        fun getByBoolean(isSuccess: Boolean): Response = if (isSuccess) Positive else Negative
    }
}
