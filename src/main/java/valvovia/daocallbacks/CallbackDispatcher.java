/*
 * Routes a single Function1 call to one of thirty actions chosen by the index fixed at
 * construction. Most actions do database work on a SQLiteConnection: deletes, reads and counts on
 * teletarget, EPG, billing and config tables. The rest check a parsed EPG result, build a
 * migration statement from a string, or call view-model helpers on lists, data, throwables and
 * subscription state. Each branch casts the argument to the type it expects, so a caller must pair
 * each index with the matching argument type or the cast throws ClassCastException.
 */
package valvovia.daocallbacks;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.jvm.functions.Function1;

import alnera.ru.api.request.epg.EpgParser;
import alnera.ru.ctv.Billing.mvvm.data.LiveDataHasSubscribed;
import alnera.ru.ctv.ui.fragments.viewmodels.EpgViewModel;
import alnera.ru.ctv.ui.fragments.viewmodels.MainViewModel;
import alnera.ru.ctv.ui.fragments.viewmodels.SidebarViewModel;
import alnera.ru.ctv.ui.fragments.viewmodels.VideoViewModel;
import alnera.ru.domain.models.Data;
import alnera.ru.domain.utils.DataState;
import alnera.ru.data.local.RoomMigration;
import alnera.ru.storage.database.dao.EpgCacheDao_Impl;
import alnera.ru.storage.database.dao.EpgDao_Impl;
import alnera.ru.storage.database.dao.billing.BillingDao_Impl;
import alnera.ru.data.local.ConfigDao_Impl;

import ru.alnera.ads.api.data.database.dao.teletarget.AdsTeletargetDao_Impl;
import ru.alnera.ads.api.data.database.dao.teletarget.TeletargetTzDao_Impl;

/* One function object for many callbacks; the index selects which one runs. */
public final class CallbackDispatcher implements Function1 {
    /**
     * Values 0 to 28 have their own cases; every other value, including negatives, reaches the
     * config query in the default branch.
     */
    public final int index;

    public CallbackDispatcher(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                return AdsTeletargetDao_Impl.deleteAllAdsTeletargets((SQLiteConnection) obj);
            case 1:
                return TeletargetTzDao_Impl.deleteAllTeletargetTz((SQLiteConnection) obj);
            // Yields true only when the parsed data holds exactly one element whose id is 0: one
            // item with id 0 gives true, while two items or one item with id 5 give false. An
            // empty list fails the size test first, so first() is never reached on it.
            case 2: {
                EpgParser it = (EpgParser) obj;
                return it.getData().size() == 1
                        && CollectionsKt___CollectionsKt.first(it.getData()).getId() == 0L;
            }
            case 3:
                return RoomMigration.toMigrationStatement((String) obj);
            case 4:
                return EpgCacheDao_Impl.deleteAllEpgCache((SQLiteConnection) obj);
            case 5:
                return EpgDao_Impl.deleteAllEpg((SQLiteConnection) obj);
            // Cases 6 to 17 all go to the billing DAO, covering subscriptions, packs and purchases
            // in groups of three: reads of all rows, deletes, further reads, then counts.
            case 6:
                return BillingDao_Impl.getAllSubscriptions((SQLiteConnection) obj);
            case 7:
                return BillingDao_Impl.getAllPacks((SQLiteConnection) obj);
            case 8:
                return BillingDao_Impl.getAllPurchases((SQLiteConnection) obj);
            case 9:
                return BillingDao_Impl.deleteAllSubscriptions((SQLiteConnection) obj);
            case 10:
                return BillingDao_Impl.deleteAllPacks((SQLiteConnection) obj);
            case 11:
                return BillingDao_Impl.deleteAllPurchases((SQLiteConnection) obj);
            case 12:
                return BillingDao_Impl.getActiveSubscriptions((SQLiteConnection) obj);
            case 13:
                return BillingDao_Impl.getActivePacks((SQLiteConnection) obj);
            case 14:
                return BillingDao_Impl.getPurchaseHistory((SQLiteConnection) obj);
            case 15:
                return BillingDao_Impl.countSubscriptions((SQLiteConnection) obj);
            case 16:
                return BillingDao_Impl.countPacks((SQLiteConnection) obj);
            case 17:
                return BillingDao_Impl.countPurchases((SQLiteConnection) obj);
            // Cases 18 to 28 call static helpers of four view models, and each result comes back
            // as Object, as Function1 requires.
            case 18:
                return EpgViewModel.firstChannel((List) obj);
            case 19:
                return MainViewModel.isRegionsNotEmpty((Data) obj);
            // Cases 20, 21, 22 and 25 to 27 take a Throwable, so an instance with one of these
            // indexes must only be given exceptions.
            case 20:
                return MainViewModel.ignoreUpdatePlaylistError((Throwable) obj);
            case 21:
                return MainViewModel.printInitError((Throwable) obj);
            case 22:
                return MainViewModel.ignoreSetProfileTypeError((Throwable) obj);
            case 23:
                return SidebarViewModel.premiumVisibilityOf((Boolean) obj);
            case 24:
                return SidebarViewModel.isNotSubscribed((LiveDataHasSubscribed.SubscribeInfo) obj);
            case 25:
                return VideoViewModel.ignoreChannelsError((Throwable) obj);
            case 26:
                return VideoViewModel.ignorePacksError((Throwable) obj);
            case 27:
                return VideoViewModel.onTeleportError((Throwable) obj);
            case 28:
                return VideoViewModel.extractChannelItems((DataState) obj);
            // Any index outside 0 to 28, for example 29 or -1, lands here and reads the config
            // through the connection.
            default:
                return ConfigDao_Impl.getConfig((SQLiteConnection) obj);
        }
    }
}
