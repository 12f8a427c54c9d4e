/*
 * Pairs an int and a target object with a kind to form a Function1 for settings region reporting,
 * Room ambiguous-column resolution and two ads DAO lookups. invoke forwards the int, the cast
 * target and the cast argument to the helper chosen by kind.
 */
package valvovia.callbacks8;

import androidx.room.AmbiguousColumnResolver;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import alnera.ru.ctv.ui.fragments.viewmodels.SettingsViewModel;
import alnera.ru.domain.models.Data;

import ru.alnera.ads.api.data.database.dao.AdsChannelsDao_Impl;
import ru.alnera.ads.api.data.database.dao.AdsMidrollsPatternDao_Impl;

public final class SettingsDataFunction implements Function1 {
    public final int kind;
    public final int index;
    public final Object target;

    /**
     * The int comes first and the kind last. For example, (5, dao, 2) builds a channel lookup that
     * passes 5 and the dao to getAdsChannelsByKey.
     */
    public SettingsDataFunction(int i, Object obj, int i2) {
        this.kind = i2;
        this.index = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SettingsViewModel.reportRegionData(this.index, (SettingsViewModel) this.target, (Data) obj);
            case 1:
                return AmbiguousColumnResolver.a((ArrayList) this.target, this.index, (List) obj);
            case 2:
                // In both DAO branches the argument must be the SQLiteConnection that the caller
                // invokes the function with; the int is passed through unchanged.
                return AdsChannelsDao_Impl.getAdsChannelsByKey(this.index, (AdsChannelsDao_Impl) this.target, (SQLiteConnection) obj);
            default:
                return AdsMidrollsPatternDao_Impl.queryMidrollPatternByKey(this.index, (AdsMidrollsPatternDao_Impl) this.target, (SQLiteConnection) obj);
        }
    }

    /**
     * Kind 1 shortcut that takes the list first and the int second, the reverse of the general
     * constructor's leading order.
     */
    public SettingsDataFunction(ArrayList arrayList, int i) {
        this.kind = 1;
        this.target = arrayList;
        this.index = i;
    }
}
