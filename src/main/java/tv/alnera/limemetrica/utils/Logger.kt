package tv.alnera.limemetrica.utils

// Logging is disabled: all calls are no-ops
object Logger {
    /**
     * Callers still build message strings even though nothing is logged.
     */
    fun v(tag: String? = null, message: String) {
    }

    fun d(tag: String? = null, message: String) {
    }

    fun i(tag: String? = null, message: String) {
    }

    fun e(tag: String? = null, message: String) {
    }
}
