/*
 * Yields a fixed default chosen by a variant code: a fresh random UUID string for 0, null for 1 to
 * 3 and true for any other code. The companion keeps one shared instance per code.
 */
package valvovia.preroll

import java.util.UUID

class DefaultValueSupplier(
    private val variant: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (variant) {
            0 -> UUID.randomUUID().toString()
            1 -> null
            2 -> null
            3 -> null
            else -> true
        }
    }

    companion object {
        val UUID_SUPPLIER = DefaultValueSupplier(0)
        val NULL_SUPPLIER = DefaultValueSupplier(1)
        val NULL_SUPPLIER_2 = DefaultValueSupplier(2)
        val NULL_SUPPLIER_3 = DefaultValueSupplier(3)
        val TRUE_SUPPLIER = DefaultValueSupplier(4)
    }
}
