/*
 * Presents a single-entity write on AdsGlobalDao_Impl as a Kotlin Function1: the caller supplies a
 * SQLiteConnection to invoke, which calls insertLambda or updateLambda with the stored DAO and
 * AdsGlobalEntity and returns that call's result.
 */
package valvovia.dbtasks;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import ru.alnera.ads.api.data.database.dao.AdsGlobalDao_Impl;
import ru.alnera.ads.api.data.models.entities.AdsGlobalEntity;

public final class AdsGlobalDaoAction implements Function1 {
    // Selects which DAO operation this action runs.
    public final int classId;
    public final AdsGlobalDao_Impl dao;
    public final AdsGlobalEntity entity;

    public AdsGlobalDaoAction(AdsGlobalDao_Impl adsGlobalDao_Impl, AdsGlobalEntity adsGlobalEntity, int classId) {
        this.classId = classId;
        this.dao = adsGlobalDao_Impl;
        this.entity = adsGlobalEntity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int classId = this.classId;
        // 0 runs insertLambda; 1 or any other value runs updateLambda. A non-SQLiteConnection
        // argument fails the cast with ClassCastException.
        switch (classId) {
            case 0:
                return AdsGlobalDao_Impl.insertLambda(this.dao, this.entity, (SQLiteConnection) obj);
            default:
                return AdsGlobalDao_Impl.updateLambda(this.dao, this.entity, (SQLiteConnection) obj);
        }
    }
}
