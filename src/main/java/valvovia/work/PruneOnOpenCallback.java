/*
 * Runs WorkManager's prune SQL each time the Room database opens, inside a transaction that
 * commits only if execSQL does not throw; the finally ends the transaction either way.
 */
package valvovia.work;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.work.impl.WorkDatabase;

public final class PruneOnOpenCallback extends RoomDatabase.Callback {
    @Override // androidx.room.RoomDatabase.Callback
    public void onOpen(SupportSQLiteDatabase db) {
        super.onOpen(db);
        db.beginTransaction();
        try {
            db.execSQL(WorkDatabase.getPruneSQL());
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
