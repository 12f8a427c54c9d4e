/*
 * Holds an AdsFastMidrollTimeoutsDao_Impl and a list and exposes them as a Kotlin Function1 over a
 * SQLiteConnection; invoke passes DAO, list and connection to insertAllLambda or updateAllLambda,
 * chosen by the stored selector, and returns the result.
 */
package valvovia.dbtasks;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

import ru.alnera.ads.api.data.database.dao.AdsFastMidrollTimeoutsDao_Impl;

public final class AdsFastMidrollTimeoutsDaoAction implements Function1 {
    // Selects which DAO operation this action runs.
    public final int classId;
    public final AdsFastMidrollTimeoutsDao_Impl dao;
    public final List list;

    public AdsFastMidrollTimeoutsDaoAction(AdsFastMidrollTimeoutsDao_Impl adsFastMidrollTimeoutsDao_Impl, List list, int classId) {
        this.classId = classId;
        this.dao = adsFastMidrollTimeoutsDao_Impl;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int classId = this.classId;
        // Selector 0 gives insertAllLambda; every other value gives updateAllLambda. The cast
        // assumes the argument is a SQLiteConnection and throws ClassCastException otherwise.
        switch (classId) {
            case 0:
                return AdsFastMidrollTimeoutsDao_Impl.insertAllLambda(this.dao, this.list, (SQLiteConnection) obj);
            default:
                return AdsFastMidrollTimeoutsDao_Impl.updateAllLambda(this.dao, this.list, (SQLiteConnection) obj);
        }
    }
}
