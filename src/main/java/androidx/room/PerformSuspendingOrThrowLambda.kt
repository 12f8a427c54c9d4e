/*
 * Runs the block the same way as PerformSuspendingLambda. A null result becomes an
 * EmptyResultSetException, so invoke returns only non-null values.
 */
package androidx.room

import androidx.room.util.DBUtil
import kotlin.coroutines.Continuation

public class PerformSuspendingOrThrowLambda(
    private val database: RoomDatabase,
    private val inTransaction: Boolean,
    private val isReadOnly: Boolean,
    private val block: (Continuation<Any?>) -> Any?,
) {
    suspend operator fun invoke(): Any {
        val result = DBUtil.performSuspending(database, inTransaction, isReadOnly, block)
        return result ?: throw EmptyResultSetException("Query returned empty result set.")
    }
}
