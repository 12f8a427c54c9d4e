/*
 * Captures an AdsChannelsDefaultsDao_Impl and a single AdsChannelsDefaultsEntity so a caller
 * holding a SQLiteConnection can later run insertLambda or updateLambda through the Kotlin
 * Function1 interface; the selector fixed at construction picks which, and invoke returns the
 * helper's result.
 */
package valvovia.dbtasks;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import ru.alnera.ads.api.data.database.dao.AdsChannelsDefaultsDao_Impl;
import ru.alnera.ads.api.data.models.entities.AdsChannelsDefaultsEntity;

public final class AdsChannelsDefaultsDaoAction implements Function1 {
    // Selects which DAO operation this action runs.
    public final int classId;
    public final AdsChannelsDefaultsDao_Impl dao;
    public final AdsChannelsDefaultsEntity entity;

    public AdsChannelsDefaultsDaoAction(AdsChannelsDefaultsDao_Impl adsChannelsDefaultsDao_Impl, AdsChannelsDefaultsEntity adsChannelsDefaultsEntity, int classId) {
        this.classId = classId;
        this.dao = adsChannelsDefaultsDao_Impl;
        this.entity = adsChannelsDefaultsEntity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int classId = this.classId;
        // Only selector 0 maps to insertLambda; all other values, such as 1 or -1, map to
        // updateLambda. The incoming Object must be a SQLiteConnection, else the cast throws
        // ClassCastException.
        switch (classId) {
            case 0:
                return AdsChannelsDefaultsDao_Impl.insertLambda(this.dao, this.entity, (SQLiteConnection) obj);
            default:
                return AdsChannelsDefaultsDao_Impl.updateLambda(this.dao, this.entity, (SQLiteConnection) obj);
        }
    }
}
