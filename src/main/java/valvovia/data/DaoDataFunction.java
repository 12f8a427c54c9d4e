/*
 * Binds an owner object and an argument so that one of nine two-input blocks can later run as a
 * Kotlin Function1 on a third value. Kinds 0 to 7 treat the owner as a DAO and the invoke input as
 * a SQLiteConnection, passing config, docs, payment or teleport data or a list. The default kind
 * instead treats the owner as a LastViewedChannelUseCase and the invoke input as a List. Because
 * the fields are typed Object, the constructor accepts any pairing, and only the casts in invoke
 * enforce it.
 */
package valvovia.data;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

import alnera.ru.data.local.ConfigDao_Impl;
import alnera.ru.data.local.DocsDao_Impl;
import alnera.ru.data.local.FavouritesDao_Impl;
import alnera.ru.data.local.MidrollChannelsDao_Impl;
import alnera.ru.data.local.PacksChannelDao_Impl;
import alnera.ru.data.local.PacksDao_Impl;
import alnera.ru.data.local.PaymentDao_Impl;
import alnera.ru.data.local.TeleportDao_Impl;
import alnera.ru.domain.ProfileType;
import alnera.ru.domain.models.config.ConfigData;
import alnera.ru.domain.models.config.DocsData;
import alnera.ru.domain.models.config.PaymentData;
import alnera.ru.domain.models.config.TeleportData;
import alnera.ru.domain.usecases.LastViewedChannelUseCase;

/** Calls a block on {@code owner} with {@code argument}; {@code kind} selects the owner type and block. */
public final class DaoDataFunction implements Function1 {
    /**
     * Selects both the owner's type and the block, so the owner and argument must have been built
     * for the same kind.
     */
    public final int kind;
    /**
     * Cast to a DAO class or, for the default kind, to LastViewedChannelUseCase.
     */
    public final Object owner;
    /**
     * Second input to the block: a data model, a List or, for the default kind, a ProfileType.
     */
    public final Object argument;

    /**
     * Argument order is owner, argument, kind. Swapping the first two still compiles because both
     * are Object, and the mistake only fails at invoke.
     */
    public DaoDataFunction(Object obj, Object obj2, int i) {
        this.kind = i;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each case casts the argument first, then the invoke input, then the owner inside the
        // call. A wrong type for any of the three throws ClassCastException at invoke time, not at
        // construction.
        switch (this.kind) {
            case 0:
                ConfigData configData = (ConfigData) this.argument;
                SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
                return ConfigDao_Impl.performDataBlock((ConfigDao_Impl) this.owner, configData, sQLiteConnection);
            case 1:
                DocsData docsData = (DocsData) this.argument;
                SQLiteConnection sQLiteConnection2 = (SQLiteConnection) obj;
                return DocsDao_Impl.performDataBlock((DocsDao_Impl) this.owner, docsData, sQLiteConnection2);
            case 2:
                // Kinds 2 to 5 all take a List argument, for the favourites, midroll channels,
                // packs channel and packs DAOs respectively.
                List list = (List) this.argument;
                SQLiteConnection sQLiteConnection3 = (SQLiteConnection) obj;
                return FavouritesDao_Impl.performListBlock((FavouritesDao_Impl) this.owner, list, sQLiteConnection3);
            case 3:
                List list2 = (List) this.argument;
                SQLiteConnection sQLiteConnection4 = (SQLiteConnection) obj;
                return MidrollChannelsDao_Impl.performListBlock((MidrollChannelsDao_Impl) this.owner, list2, sQLiteConnection4);
            case 4:
                List list3 = (List) this.argument;
                SQLiteConnection sQLiteConnection5 = (SQLiteConnection) obj;
                return PacksChannelDao_Impl.performListBlock((PacksChannelDao_Impl) this.owner, list3, sQLiteConnection5);
            case 5:
                List list4 = (List) this.argument;
                SQLiteConnection sQLiteConnection6 = (SQLiteConnection) obj;
                return PacksDao_Impl.performListBlock((PacksDao_Impl) this.owner, list4, sQLiteConnection6);
            case 6:
                PaymentData paymentData = (PaymentData) this.argument;
                SQLiteConnection sQLiteConnection7 = (SQLiteConnection) obj;
                return PaymentDao_Impl.performDataBlock((PaymentDao_Impl) this.owner, paymentData, sQLiteConnection7);
            case 7:
                TeleportData teleportData = (TeleportData) this.argument;
                SQLiteConnection sQLiteConnection8 = (SQLiteConnection) obj;
                return TeleportDao_Impl.performDataBlock((TeleportDao_Impl) this.owner, teleportData, sQLiteConnection8);
            // Default covers kind 8 and any other value. Unlike the other cases it receives a List
            // at invoke time and passes no connection.
            default:
                ProfileType profileType = (ProfileType) this.argument;
                // Here the invoke input is the list, which is passed with the bound profile type
                // to mapListForProfile.
                List list5 = (List) obj;
                return LastViewedChannelUseCase.mapListForProfile((LastViewedChannelUseCase) this.owner, profileType, list5);
        }
    }
}
