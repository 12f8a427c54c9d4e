/*
 * Wraps a one-argument Kotlin function as a lifecycle Observer that calls the function with each
 * emitted value. Because it also implements FunctionAdapter, it is equal to any observer that is a
 * FunctionAdapter wrapping an equal function, so equality lookups, such as removing an observer,
 * match a separately built wrapper around the same function. Each constructor tags the instance
 * with a kind number. Every branch of onChanged, getFunctionDelegate, equals and hashCode resolves
 * to the same wrapped function, so the behaviour depends only on that function.
 */
package valvovia.observers

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

import valvovia.epg.ReferenceDispatcher
import valvovia.callbacks3.SwitchLambda
import valvovia.statefunctions.StateFunction
import valvovia.callbacks6.BuySubscriptionFunction
import valvovia.callbacks8.VideoViewModelCallback

/**
 * [Observer] that passes each value to a wrapped function and is equal to any other
 * function-backed observer that wraps the same function.
 */
class FunctionObserver<T> : Observer<T>, FunctionAdapter {
    val kind: Int
    val function: Function1<*, *>

    /**
     * Each overload passes its argument on as a Function1 with a fixed kind; the extra Char, Byte
     * or Int parameter only selects the overload, and its value is not stored.
     */
    constructor(function: EpgFunction) : this(1, function) {}
    constructor(function: ReferenceDispatcher) : this(7, function) {}
    constructor(function: ReferenceDispatcher, ch: Char) : this(12, function) {}
    constructor(function: ReferenceDispatcher, b: Byte) : this(10, function) {}
    constructor(function: ReferenceDispatcher, i: Int) : this(
        17,
        function
    ) {
    }

    constructor(function: SwitchLambda) : this(14, function) {}
    constructor(function: SwitchLambda, b: Byte) : this(16, function) {}
    constructor(function: StateFunction) : this(4, function) {}
    constructor(function: BuySubscriptionFunction) : this(6, function) {}
    constructor(function: VideoViewModelCallback) : this(13, function) {}

    /**
     * Kinds 2, 3, 5 and 8 are reachable only by calling this constructor directly; every branch
     * stores the function unchanged.
     */
    constructor(kind: Int, function: Function1<*, *>) : super() {
        this.kind = kind
        when (kind) {
            2 -> this.function = function
            3 -> this.function = function
            5 -> this.function = function
            8 -> this.function = function
            else -> this.function = function
        }
    }

    override fun onChanged(t: T) {
        // The unchecked cast defers type errors: a value of the wrong type fails when the wrapped
        // function uses it, not here. The function's result is discarded.
        @Suppress("UNCHECKED_CAST")
        val callback = function as Function1<Any?, Any?>
        when (kind) {
            1 -> callback(t)
            7 -> callback(t)
            12 -> callback(t)
            10 -> callback(t)
            17 -> callback(t)
            14 -> callback(t)
            16 -> callback(t)
            4 -> callback(t)
            6 -> callback(t)
            13 -> callback(t)
            else -> callback(t)
        }
    }

    /**
     * Returns the stored function for every kind; equals and hashCode, both here and in other
     * adapters, compare through this value.
     */
    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            1 -> function
            7 -> function
            12 -> function
            10 -> function
            17 -> function
            14 -> function
            16 -> function
            4 -> function
            6 -> function
            13 -> function
            else -> function
        }
    }

    /**
     * Equality crosses classes: a FunctionObserver of kind 1 and one of kind 7 wrapping the same
     * lambda are equal, and so is any other FunctionAdapter observer with that delegate, while a
     * plain Observer that is not a FunctionAdapter never matches.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            1 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            7 -> other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            12 -> other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            10 -> other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            17 -> other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            14 -> other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            16 -> other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            4 -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
            6 -> other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            13 -> other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
            else -> other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        }
    }

    /**
     * Hashing the delegate gives observers that are equal under equals the same hash code, which
     * hash-based collections rely on.
     */
    override fun hashCode(): Int {
        return when (kind) {
            1 -> getFunctionDelegate().hashCode()
            7 -> getFunctionDelegate().hashCode()
            12 -> getFunctionDelegate().hashCode()
            10 -> getFunctionDelegate().hashCode()
            17 -> getFunctionDelegate().hashCode()
            14 -> getFunctionDelegate().hashCode()
            16 -> getFunctionDelegate().hashCode()
            4 -> function.hashCode()
            6 -> getFunctionDelegate().hashCode()
            13 -> getFunctionDelegate().hashCode()
            else -> getFunctionDelegate().hashCode()
        }
    }
}
