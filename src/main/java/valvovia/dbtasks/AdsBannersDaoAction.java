/*
 * Adapts a banner DAO call into a Kotlin Function1 over a SQLiteConnection: invoke casts its
 * argument and passes the stored DAO and list to insertAllLambda or updateAllLambda, returning
 * whatever that call returns.
 */
package valvovia.dbtasks;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

import ru.alnera.ads.api.data.database.dao.AdsBannersDao_Impl;

public final class AdsBannersDaoAction implements Function1 {
    // Selects which DAO operation this action runs.
    public final int classId;
    public final AdsBannersDao_Impl dao;
    public final List list;

    public AdsBannersDaoAction(AdsBannersDao_Impl adsBannersDao_Impl, List list, int classId) {
        this.classId = classId;
        this.dao = adsBannersDao_Impl;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int classId = this.classId;
        // Selector 0 calls insertAllLambda; any other value, such as 1, calls updateAllLambda. The
        // argument must be a SQLiteConnection or the cast throws ClassCastException.
        switch (classId) {
            case 0:
                return AdsBannersDao_Impl.insertAllLambda(this.dao, this.list, (SQLiteConnection) obj);
            default:
                return AdsBannersDao_Impl.updateAllLambda(this.dao, this.list, (SQLiteConnection) obj);
        }
    }
}
