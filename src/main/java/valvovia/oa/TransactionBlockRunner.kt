// useConnection is internal to Room's runtime module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package valvovia.oa

import androidx.room.RoomDatabase
import androidx.room.util.`DBUtil__DBUtil_androidKt$performInTransactionSuspending$2$invokeSuspend$$inlined$internalPerform$1`
import kotlin.coroutines.Continuation

/**
 * Holds the database and a suspending block until run is called.
 */
class TransactionBlockRunner(private val database: RoomDatabase, private val block: Function1<Continuation<Any?>, Any?>) {
    suspend fun run(): Any? {
        // The false here and the second helper argument are the read-only flags; the leading true
        // is the transaction flag, so each run is a write transaction around the block.
        return database.useConnection(false, `DBUtil__DBUtil_androidKt$performInTransactionSuspending$2$invokeSuspend$$inlined$internalPerform$1`(true, false, database, null, block))
    }
}
