package timing

object TimeStamper {

    /**
     * Appends the current epoch milliseconds followed by the separator.
     */
    fun appendTimestamp(builder: StringBuilder, separator: String) {
        builder.append(System.currentTimeMillis()).append(separator)
    }
}
