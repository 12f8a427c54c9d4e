// useConnection and inCompatibilityMode are internal to Room's runtime module
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package valvovia.oa

import androidx.room.RoomDatabase
import androidx.room.util.`DBUtil__DBUtil_androidKt$performBlocking$1$invokeSuspend$$inlined$internalPerform$1`
import kotlin.coroutines.Continuation

/**
 * The flag handed on is true only when useTransaction is set and no compatibility-mode transaction
 * is open. readOnly both picks the connection and goes to the block.
 */
class ConnectionBlockRunner(private val database: RoomDatabase, private val useTransaction: Boolean, private val readOnly: Boolean, private val block: Function1<Continuation<Any?>, Any?>) {
    suspend fun run(): Any? {
        // No new transaction while a compatibility-mode transaction is already open
        val inCompatibilityTransaction = (!database.inCompatibilityMode() || !database.inTransaction()) && useTransaction
        return database.useConnection(readOnly, `DBUtil__DBUtil_androidKt$performBlocking$1$invokeSuspend$$inlined$internalPerform$1`(inCompatibilityTransaction, readOnly, database, null, block))
    }
}
