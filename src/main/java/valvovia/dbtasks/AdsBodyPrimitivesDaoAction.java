/*
 * Defers a write of one AdsBodyPrimitivesEntity: the constructor captures DAO, entity and
 * selector, and invoke, given a SQLiteConnection, forwards DAO, entity and connection to the DAO's
 * static insertLambda or updateLambda and returns the result as Object.
 */
package valvovia.dbtasks;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import ru.alnera.ads.api.data.database.dao.AdsBodyPrimitivesDao_Impl;
import ru.alnera.ads.api.data.models.entities.AdsBodyPrimitivesEntity;

public final class AdsBodyPrimitivesDaoAction implements Function1 {
    // Selects which DAO operation this action runs.
    public final int classId;
    public final AdsBodyPrimitivesDao_Impl dao;
    public final AdsBodyPrimitivesEntity entity;

    public AdsBodyPrimitivesDaoAction(AdsBodyPrimitivesDao_Impl adsBodyPrimitivesDao_Impl, AdsBodyPrimitivesEntity adsBodyPrimitivesEntity, int classId) {
        this.classId = classId;
        this.dao = adsBodyPrimitivesDao_Impl;
        this.entity = adsBodyPrimitivesEntity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int classId = this.classId;
        // Selector 0 reaches insertLambda and every other value reaches updateLambda, so a new
        // operation needs its own case before the default. A non-SQLiteConnection argument throws
        // ClassCastException at the cast.
        switch (classId) {
            case 0:
                return AdsBodyPrimitivesDao_Impl.insertLambda(this.dao, this.entity, (SQLiteConnection) obj);
            default:
                return AdsBodyPrimitivesDao_Impl.updateLambda(this.dao, this.entity, (SQLiteConnection) obj);
        }
    }
}
