/*
 * Wraps one of two batch writes of a teletarget time-zone list as a Kotlin one-argument function,
 * so the write can run later on whatever SQLiteConnection is passed in. The DAO and list captured
 * at construction go through to the write unchanged.
 */
package valvovia.daocallbacks;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

import ru.alnera.ads.api.data.database.dao.teletarget.TeletargetTzDao_Impl;

public final class TeletargetTzCallback implements Function1 {
    public final int index;
    public final TeletargetTzDao_Impl dao;
    public final List items;

    public TeletargetTzCallback(TeletargetTzDao_Impl teletargetTzDao_Impl, List list, int i) {
        this.index = i;
        this.dao = teletargetTzDao_Impl;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Index 0 inserts the list; every other value, such as 1 or -3, goes to the replace
        // branch.
        switch (this.index) {
            case 0:
                return TeletargetTzDao_Impl.insertTeletargetTzList(this.dao, this.items, (SQLiteConnection) obj);
            default:
                return TeletargetTzDao_Impl.replaceTeletargetTzList(this.dao, this.items, (SQLiteConnection) obj);
        }
    }
}
