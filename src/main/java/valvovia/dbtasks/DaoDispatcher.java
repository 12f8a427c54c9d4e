/*
 * Gathers many static helpers behind one Kotlin Function1 keyed by an int selector: invoke casts
 * its single argument and passes it to the helper for that selector, returning the helper's value.
 * Most branches expect a SQLiteConnection and call a helper on one of the imported DAO classes;
 * one branch instead expects a SingleEvent and calls SingleEventsObserver.onEventLambda. No DAO
 * instance or data is stored, so each selector stands for one fixed call.
 */
package valvovia.dbtasks;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import alnera.ru.ctv.ui.ext.SingleEventsObserver;
import alnera.ru.domain.utils.SingleEvent;

import ru.alnera.ads.api.data.database.dao.AdsBeatGlobalDao_Impl;
import ru.alnera.ads.api.data.database.dao.AdsBodyPrimitivesDao_Impl;
import ru.alnera.ads.api.data.database.dao.AdsChannelsDao_Impl;
import ru.alnera.ads.api.data.database.dao.AdsChannelsDefaultsDao_Impl;
import ru.alnera.ads.api.data.database.dao.AdsFastMidrollTimeoutsDao_Impl;
import ru.alnera.ads.api.data.database.dao.AdsGlobalDao_Impl;
import ru.alnera.ads.api.data.database.dao.AdsMidrollChannelsDao_Impl;
import ru.alnera.ads.api.data.database.dao.AdsMidrollsPatternDao_Impl;
import ru.alnera.ads.api.data.database.dao.AdsReplaceParamDao_Impl;
import ru.alnera.ads.api.data.database.dao.AdsVpaidDao_Impl;
import ru.alnera.ads.api.data.database.dao.ads.AdsDao_Impl;
import ru.alnera.ads.api.data.database.dao.ads.AdsTargetDao_Impl;

public final class DaoDispatcher implements Function1 {
    // Selects which operation this function runs.
    public final int classId;

    /**
     * The selector is the only state, so an instance can be invoked repeatedly and always runs the
     * same branch.
     */
    public DaoDispatcher(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int classId = this.classId;
        // Selectors 0 through 20 each map to one helper; 21 and any out-of-range value, such as 42
        // or -1, reach AdsTargetDao_Impl.getAllLambda. Renumbering existing cases would redirect
        // every caller that built a DaoDispatcher with the old number.
        switch (classId) {
            case 0:
                return AdsBeatGlobalDao_Impl.getLambda((SQLiteConnection) obj);
            // Selectors are grouped by DAO: 1 to 6 call AdsBodyPrimitivesDao_Impl helpers, 11 to
            // 13 AdsGlobalDao_Impl, and 17 to 18 AdsVpaidDao_Impl.
            case 1:
                return AdsBodyPrimitivesDao_Impl.getAllLambda((SQLiteConnection) obj);
            case 2:
                return AdsBodyPrimitivesDao_Impl.getFirstLambda((SQLiteConnection) obj);
            case 3:
                return AdsBodyPrimitivesDao_Impl.getCountLambda((SQLiteConnection) obj);
            case 4:
                return AdsBodyPrimitivesDao_Impl.observeAllLambda((SQLiteConnection) obj);
            case 5:
                return AdsBodyPrimitivesDao_Impl.observeFirstLambda((SQLiteConnection) obj);
            case 6:
                return AdsBodyPrimitivesDao_Impl.deleteAllLambda((SQLiteConnection) obj);
            case 7:
                return AdsChannelsDao_Impl.getAllLambda((SQLiteConnection) obj);
            case 8:
                return AdsChannelsDefaultsDao_Impl.getLambda((SQLiteConnection) obj);
            case 9:
                return AdsChannelsDefaultsDao_Impl.deleteAllLambda((SQLiteConnection) obj);
            case 10:
                return AdsFastMidrollTimeoutsDao_Impl.getAllLambda((SQLiteConnection) obj);
            case 11:
                return AdsGlobalDao_Impl.getLambda((SQLiteConnection) obj);
            case 12:
                return AdsGlobalDao_Impl.observeLambda((SQLiteConnection) obj);
            case 13:
                return AdsGlobalDao_Impl.deleteAllLambda((SQLiteConnection) obj);
            case 14:
                return AdsMidrollChannelsDao_Impl.getAllLambda((SQLiteConnection) obj);
            case 15:
                return AdsMidrollsPatternDao_Impl.getAllLambda((SQLiteConnection) obj);
            case 16:
                return AdsReplaceParamDao_Impl.getAllLambda((SQLiteConnection) obj);
            case 17:
                return AdsVpaidDao_Impl.getAllLambda((SQLiteConnection) obj);
            case 18:
                return AdsVpaidDao_Impl.deleteAllLambda((SQLiteConnection) obj);
            // Unlike every other branch, this one expects a SingleEvent rather than a
            // SQLiteConnection; passing a connection here, or a SingleEvent to any other selector,
            // throws ClassCastException at the cast.
            case 19:
                return SingleEventsObserver.onEventLambda((SingleEvent) obj);
            case 20:
                return AdsDao_Impl.getAllLambda((SQLiteConnection) obj);
            default:
                return AdsTargetDao_Impl.getAllLambda((SQLiteConnection) obj);
        }
    }
}
