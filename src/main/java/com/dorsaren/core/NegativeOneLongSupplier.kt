/*
 * Supplies the constant -1 as a Long on every invocation.
 */
package com.dorsaren.core

private object NegativeOneLongSupplier : () -> Long {
    override fun invoke(): Long = -1
}
