/*
 * Binds an AdsMidrollChannelsDao_Impl and a list to a selector and exposes them as a Kotlin
 * Function1; when invoked with a SQLiteConnection it calls the DAO's static insertAllLambda or
 * updateAllLambda and returns that value.
 */
package valvovia.dbtasks;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

import ru.alnera.ads.api.data.database.dao.AdsMidrollChannelsDao_Impl;

public final class AdsMidrollChannelsDaoAction implements Function1 {
    // Selects which DAO operation this action runs.
    public final int classId;
    public final AdsMidrollChannelsDao_Impl dao;
    public final List list;

    public AdsMidrollChannelsDaoAction(AdsMidrollChannelsDao_Impl adsMidrollChannelsDao_Impl, List list, int classId) {
        this.classId = classId;
        this.dao = adsMidrollChannelsDao_Impl;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int classId = this.classId;
        // Selector 0 takes insertAllLambda; every other value takes updateAllLambda. The argument
        // is cast to SQLiteConnection, so any other type throws ClassCastException.
        switch (classId) {
            case 0:
                return AdsMidrollChannelsDao_Impl.insertAllLambda(this.dao, this.list, (SQLiteConnection) obj);
            default:
                return AdsMidrollChannelsDao_Impl.updateAllLambda(this.dao, this.list, (SQLiteConnection) obj);
        }
    }
}
