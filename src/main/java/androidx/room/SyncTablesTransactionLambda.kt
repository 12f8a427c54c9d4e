/*
 * Each array index is a table id: ADD starts tracking and REMOVE stops tracking. For example,
 * [NO_OP, ADD] starts tracking only table 1.
 */
package androidx.room

internal class SyncTablesTransactionLambda(
    private val ops: Array<ObservedTableStates.ObserveOp>,
    private val tracker: TriggerBasedInvalidationTracker,
    private val transactor: Transactor,
) {
    suspend operator fun invoke() {
        for (tableId in ops.indices) {
            when (ops[tableId]) {
                ObservedTableStates.ObserveOp.ADD -> tracker.startTrackingTable(transactor, tableId)
                ObservedTableStates.ObserveOp.REMOVE -> tracker.stopTrackingTable(transactor, tableId)
                ObservedTableStates.ObserveOp.NO_OP -> {} // No Op
            }
        }
    }
}
