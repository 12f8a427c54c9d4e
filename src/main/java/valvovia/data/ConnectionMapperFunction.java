/*
 * Gathers thirty static callbacks behind one Kotlin Function1 class, chosen by a single index,
 * since none of them needs captured state. Indexes 0 to 12 are database queries that expect a
 * SQLiteConnection. Indexes 13 onward are repository, fragment and local-source mappers whose
 * argument may be a List, a Throwable, a Long, a CurrentPlaylist or a DataState. The caller must
 * pair each index with the matching argument type, because invoke casts without checking and a
 * mismatch throws ClassCastException.
 */
package valvovia.data;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment;
import alnera.ru.data.local.PaymentDao_Impl;
import alnera.ru.data.local.PlaylistDao_Impl;
import alnera.ru.data.local.TeleportDao_Impl;
import alnera.ru.data.repository.CategoriesChannel0RepositoryImpl;
import alnera.ru.data.repository.FavouritesRepositoryImpl;
import alnera.ru.data.repository.PlaylistRepositoryImpl;
import alnera.ru.data.repository.config.ConfigRepositoryImpl;
import alnera.ru.data.repository.playlist.PlaylistLocalSource;
import alnera.ru.domain.playlist.CurrentPlaylist;
import alnera.ru.domain.utils.DataState;

/** Applies one of several static queries or mappers to the argument, chosen by {@code kind}. */
public final class ConnectionMapperFunction implements Function1 {
    /**
     * The only state. No DAO or repository instance is held, so every target reached from here is
     * a static method.
     */
    public final int kind;

    public ConnectionMapperFunction(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Index ranges by owner: 0 is PaymentDao_Impl, 1 to 10 PlaylistDao_Impl, 11 and 12
        // TeleportDao_Impl, 13 CategoriesChannel0RepositoryImpl, 14 and 15
        // FavouritesRepositoryImpl, 16 to 24 PlaylistRepositoryImpl, 25 to 27
        // ConfigRepositoryImpl, 28 VideoFragment, and default PlaylistLocalSource.
        switch (this.kind) {
            case 0:
                return PaymentDao_Impl.runSecondQuery((SQLiteConnection) obj);
            case 1:
                return PlaylistDao_Impl.runFirstQuery((SQLiteConnection) obj);
            case 2:
                return PlaylistDao_Impl.runSecondQuery((SQLiteConnection) obj);
            case 3:
                return PlaylistDao_Impl.runThirdQuery((SQLiteConnection) obj);
            case 4:
                return PlaylistDao_Impl.runFourthQuery((SQLiteConnection) obj);
            case 5:
                return PlaylistDao_Impl.runFifthQuery((SQLiteConnection) obj);
            case 6:
                return PlaylistDao_Impl.runSixthQuery((SQLiteConnection) obj);
            case 7:
                return PlaylistDao_Impl.runSeventhQuery((SQLiteConnection) obj);
            case 8:
                return PlaylistDao_Impl.runEighthQuery((SQLiteConnection) obj);
            case 9:
                return PlaylistDao_Impl.runNinthQuery((SQLiteConnection) obj);
            case 10:
                return PlaylistDao_Impl.runTenthQuery((SQLiteConnection) obj);
            case 11:
                return TeleportDao_Impl.runFirstQuery((SQLiteConnection) obj);
            case 12:
                return TeleportDao_Impl.runSecondQuery((SQLiteConnection) obj);
            case 13:
                return CategoriesChannel0RepositoryImpl.mapList((List) obj);
            case 14:
                // The error-handling kinds 14, 20, 21 and 23 cast the argument to Throwable, not
                // List.
                return FavouritesRepositoryImpl.handleError((Throwable) obj);
            case 15:
                return FavouritesRepositoryImpl.mapList((List) obj);
            case 16:
                return PlaylistRepositoryImpl.mapFirstList((List) obj);
            case 17:
                return PlaylistRepositoryImpl.mapSecondList((List) obj);
            case 18:
                // Kind 18 takes a CurrentPlaylist and kind 24 takes a DataState. Apart from the
                // connection cases, these are the only arguments that are not a List, a Throwable
                // or a Long.
                return PlaylistRepositoryImpl.mapCurrentPlaylist((CurrentPlaylist) obj);
            case 19:
                return PlaylistRepositoryImpl.mapThirdList((List) obj);
            case 20:
                return PlaylistRepositoryImpl.handleFirstError((Throwable) obj);
            case 21:
                return PlaylistRepositoryImpl.handleSecondError((Throwable) obj);
            case 22:
                return PlaylistRepositoryImpl.mapFourthList((List) obj);
            case 23:
                return PlaylistRepositoryImpl.handleThirdError((Throwable) obj);
            case 24:
                return PlaylistRepositoryImpl.mapDataState((DataState) obj);
            case 25:
                return ConfigRepositoryImpl.mapFirstList((List) obj);
            case 26:
                // Kinds 26 and 28 expect a boxed Long. A null argument passes the cast and is
                // handed on as null.
                return ConfigRepositoryImpl.mapLongValue((Long) obj);
            case 27:
                return ConfigRepositoryImpl.mapSecondList((List) obj);
            case 28:
                return VideoFragment.accessOnCurrentEpgId((Long) obj);
            // Index 29 and any value outside 0 to 28 reach this branch and cast the argument to
            // List.
            default:
                return PlaylistLocalSource.mapList((List) obj);
        }
    }
}
