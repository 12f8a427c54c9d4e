package androidx.room

import android.database.SQLException

internal class TablesInvalidationLambda(
    private val tracker: TriggerBasedInvalidationTracker,
) {
    /**
     * Refreshes the invalidated tables inside an immediate transaction.
     *
     * @return an empty set if already inside a transaction or if the transaction fails with an
     *   [SQLException], otherwise the set returned by the transaction.
     */
    suspend operator fun invoke(transactor: Transactor): Set<String> {
        if (transactor.inTransaction()) {
            // inside a transaction, do not attempt to synchronize
            return emptySet()
        }
        return try {
            // IMMEDIATE makes SQLite take the write lock as the transaction begins, before the
            // refresh reads anything.
            transactor.withTransaction(Transactor.SQLiteTransactionType.IMMEDIATE) {
                tracker.refreshInvalidatedTables()
            }
        } catch (ex: SQLException) {
            // Callers cannot tell a failed refresh from one with nothing invalidated.
            emptySet()
        }
    }
}
