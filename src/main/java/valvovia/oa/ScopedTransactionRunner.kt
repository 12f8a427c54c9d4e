// useConnection is internal to Room's runtime module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package valvovia.oa

import androidx.room.RoomDatabase
import androidx.room.util.`DBUtil__DBUtil_androidKt$performInTransactionSuspending$3$invokeSuspend$$inlined$internalPerform$1`
import kotlin.coroutines.Continuation

/**
 * The block takes a continuation as its only argument, so it is the compiled form of a suspending
 * function with no parameters.
 */
class ScopedTransactionRunner(private val database: RoomDatabase, private val block: Function1<Continuation<Any?>, Any?>) {
    suspend fun run(): Any? {
        // The writable connection (readOnly false) and the true, false pair fill the slots where
        // ConnectionBlockRunner passes its transaction and read-only flags, so the block always
        // runs inside a transaction.
        return database.useConnection(false, `DBUtil__DBUtil_androidKt$performInTransactionSuspending$3$invokeSuspend$$inlined$internalPerform$1`(true, false, database, null, block))
    }
}
