/*
 * Wraps one AdsBeatGlobalEntity and its DAO as a Kotlin Function1 so the work can run later
 * against a SQLiteConnection supplied by the caller; invoke picks insertLambda or updateLambda by
 * selector and returns that method's result.
 */
package valvovia.dbtasks;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import ru.alnera.ads.api.data.database.dao.AdsBeatGlobalDao_Impl;
import ru.alnera.ads.api.data.models.entities.AdsBeatGlobalEntity;

public final class AdsBeatGlobalDaoAction implements Function1 {
    // Selects which DAO operation this action runs.
    public final int classId;
    public final AdsBeatGlobalDao_Impl dao;
    public final AdsBeatGlobalEntity entity;

    public AdsBeatGlobalDaoAction(AdsBeatGlobalDao_Impl adsBeatGlobalDao_Impl, AdsBeatGlobalEntity adsBeatGlobalEntity, int classId) {
        this.classId = classId;
        this.dao = adsBeatGlobalDao_Impl;
        this.entity = adsBeatGlobalEntity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int classId = this.classId;
        // 0 calls insertLambda; 1 or any other value calls updateLambda. The cast requires a
        // SQLiteConnection argument and throws ClassCastException for anything else.
        switch (classId) {
            case 0:
                return AdsBeatGlobalDao_Impl.insertLambda(this.dao, this.entity, (SQLiteConnection) obj);
            default:
                return AdsBeatGlobalDao_Impl.updateLambda(this.dao, this.entity, (SQLiteConnection) obj);
        }
    }
}
