/*
 * Turns a stored AdsBeatDao_Impl and list into a one-argument Kotlin function over a
 * SQLiteConnection; invoke routes to the DAO's static insertAllLambda or updateAllLambda helper
 * according to the selector and returns its result unchanged.
 */
package valvovia.dbtasks;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

import ru.alnera.ads.api.data.database.dao.AdsBeatDao_Impl;

public final class AdsBeatDaoAction implements Function1 {
    // Selects which DAO operation this action runs.
    public final int classId;
    public final AdsBeatDao_Impl dao;
    public final List list;

    public AdsBeatDaoAction(AdsBeatDao_Impl adsBeatDao_Impl, List list, int classId) {
        this.classId = classId;
        this.dao = adsBeatDao_Impl;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int classId = this.classId;
        // Only 0 chooses insertAllLambda; all other values share updateAllLambda. Passing anything
        // other than a SQLiteConnection fails at the cast with ClassCastException.
        switch (classId) {
            case 0:
                return AdsBeatDao_Impl.insertAllLambda(this.dao, this.list, (SQLiteConnection) obj);
            default:
                return AdsBeatDao_Impl.updateAllLambda(this.dao, this.list, (SQLiteConnection) obj);
        }
    }
}
