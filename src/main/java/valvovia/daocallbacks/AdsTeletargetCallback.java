/*
 * Wraps one of two batch writes of an ads teletarget list as a Kotlin one-argument function, so
 * the write can run later on whatever SQLiteConnection is passed in. The DAO and list captured at
 * construction go through to the write unchanged.
 */
package valvovia.daocallbacks;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

import ru.alnera.ads.api.data.database.dao.teletarget.AdsTeletargetDao_Impl;

public final class AdsTeletargetCallback implements Function1 {
    public final int index;
    public final AdsTeletargetDao_Impl dao;
    public final List items;

    public AdsTeletargetCallback(AdsTeletargetDao_Impl adsTeletargetDao_Impl, List list, int i) {
        this.index = i;
        this.dao = adsTeletargetDao_Impl;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Index 0 inserts the list; any other value, such as 1 or 7, falls to the replace branch.
        switch (this.index) {
            case 0:
                return AdsTeletargetDao_Impl.insertAdsTeletargetList(this.dao, this.items, (SQLiteConnection) obj);
            default:
                return AdsTeletargetDao_Impl.replaceAdsTeletargetList(this.dao, this.items, (SQLiteConnection) obj);
        }
    }
}
