/*
 * Captures the database, the transaction and read-only flags and the continuation-taking block.
 * invoke returns DBUtil.performSuspending's result unchanged, null included.
 */
package androidx.room

import androidx.room.util.DBUtil
import kotlin.coroutines.Continuation

public class PerformSuspendingLambda(
    private val database: RoomDatabase,
    private val inTransaction: Boolean,
    private val isReadOnly: Boolean,
    private val block: (Continuation<Any?>) -> Any?,
) {
    suspend operator fun invoke() = DBUtil.performSuspending(database, inTransaction, isReadOnly, block)
}
