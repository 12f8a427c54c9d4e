/*
 * Collects thirty static DAO queries that need only a SQLiteConnection behind one Kotlin Function1
 * class, selected by an index fixed at construction. No DAO instance is captured, so only queries
 * whose static form takes the connection alone fit here. invoke casts the argument once, forwards
 * it to the chosen query and returns that query's result as an Object.
 */
package valvovia.data;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import alnera.ru.data.local.AutoPauseDao_Impl;
import alnera.ru.data.local.CategoriesDao_Impl;
import alnera.ru.data.local.ChannelsDao_Impl;
import alnera.ru.data.local.ConfigDao_Impl;
import alnera.ru.data.local.DocsDao_Impl;
import alnera.ru.data.local.FavouritesDao_Impl;
import alnera.ru.data.local.MidrollChannelsDao_Impl;
import alnera.ru.data.local.PacksChannelDao_Impl;
import alnera.ru.data.local.PacksDao_Impl;
import alnera.ru.data.local.PaymentDao_Impl;

/** Runs one of several DAO queries on the given connection, chosen by {@code kind}. */
public final class DaoConnectionFunction implements Function1 {
    /**
     * Not range-checked: values above 28 or below 0 run the PaymentDao_Impl query through default.
     */
    public final int kind;

    public DaoConnectionFunction(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Cast before the switch, so every kind needs a SQLiteConnection. Any other non-null
        // argument throws ClassCastException whatever the kind.
        SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
        // Index ranges by DAO: 0 and 1 AutoPauseDao_Impl, 2 to 4 CategoriesDao_Impl, 5 and 6
        // ChannelsDao_Impl, 7 to 18 ConfigDao_Impl, 19 and 20 DocsDao_Impl, 21 to 24
        // FavouritesDao_Impl, 25 MidrollChannelsDao_Impl, 26 PacksChannelDao_Impl, 27 and 28
        // PacksDao_Impl, and default PaymentDao_Impl.
        switch (this.kind) {
            case 0:
                return AutoPauseDao_Impl.runFirstQuery(sQLiteConnection);
            case 1:
                return AutoPauseDao_Impl.runSecondQuery(sQLiteConnection);
            case 2:
                return CategoriesDao_Impl.runFirstQuery(sQLiteConnection);
            case 3:
                return CategoriesDao_Impl.runSecondQuery(sQLiteConnection);
            case 4:
                return CategoriesDao_Impl.runThirdQuery(sQLiteConnection);
            case 5:
                return ChannelsDao_Impl.runFirstQuery(sQLiteConnection);
            case 6:
                return ChannelsDao_Impl.runSecondQuery(sQLiteConnection);
            case 7:
                return ConfigDao_Impl.runFirstQuery(sQLiteConnection);
            case 8:
                return ConfigDao_Impl.runSecondQuery(sQLiteConnection);
            case 9:
                return ConfigDao_Impl.runThirdQuery(sQLiteConnection);
            case 10:
                return ConfigDao_Impl.runFourthQuery(sQLiteConnection);
            // ConfigDao_Impl's twelve queries take a contiguous run, so the index minus 6 gives
            // the query ordinal. For example, kind 11 is the fifth query and kind 7 the first.
            case 11:
                return ConfigDao_Impl.runFifthQuery(sQLiteConnection);
            case 12:
                return ConfigDao_Impl.runSixthQuery(sQLiteConnection);
            case 13:
                return ConfigDao_Impl.runSeventhQuery(sQLiteConnection);
            case 14:
                return ConfigDao_Impl.runEighthQuery(sQLiteConnection);
            case 15:
                return ConfigDao_Impl.runNinthQuery(sQLiteConnection);
            case 16:
                return ConfigDao_Impl.runTenthQuery(sQLiteConnection);
            case 17:
                return ConfigDao_Impl.runEleventhQuery(sQLiteConnection);
            case 18:
                return ConfigDao_Impl.runTwelfthQuery(sQLiteConnection);
            case 19:
                return DocsDao_Impl.runFirstQuery(sQLiteConnection);
            case 20:
                return DocsDao_Impl.runSecondQuery(sQLiteConnection);
            case 21:
                return FavouritesDao_Impl.runFirstQuery(sQLiteConnection);
            case 22:
                return FavouritesDao_Impl.runSecondQuery(sQLiteConnection);
            case 23:
                return FavouritesDao_Impl.runThirdQuery(sQLiteConnection);
            case 24:
                return FavouritesDao_Impl.runFourthQuery(sQLiteConnection);
            case 25:
                return MidrollChannelsDao_Impl.runQuery(sQLiteConnection);
            case 26:
                return PacksChannelDao_Impl.runQuery(sQLiteConnection);
            case 27:
                return PacksDao_Impl.runFirstQuery(sQLiteConnection);
            case 28:
                return PacksDao_Impl.runSecondQuery(sQLiteConnection);
            // Only PaymentDao_Impl's first query is reached here; its second is index 0 of
            // ConnectionMapperFunction.
            default:
                return PaymentDao_Impl.runFirstQuery(sQLiteConnection);
        }
    }
}
