/*
 * Provides the lazy value of one of four DAOs from a RoomDatabase through a Kotlin Function0, so a
 * single class covers the ads, teletarget ads, channels and config DAOs.
 */
package valvovia.data;

import androidx.room.RoomDatabase;

import kotlin.jvm.functions.Function0;

import alnera.ru.data.local.AdsDao_Impl;
import alnera.ru.data.local.AdsTeletargetDao_Impl;
import alnera.ru.data.local.ChannelsDao_Impl;
import alnera.ru.data.local.ConfigDao_Impl;

/** Creates the lazy value of one of several DAOs, chosen by {@code kind}. */
public final class DaoProvider implements Function0 {
    public final int kind;
    /**
     * Held as the general RoomDatabase type and passed unchanged to each DAO's createLazyValue.
     */
    public final RoomDatabase database;

    public DaoProvider(RoomDatabase roomDatabase, int i) {
        this.kind = i;
        this.database = roomDatabase;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 to 2 are explicit; 3 and any other value build the config DAO's value. Each
        // invoke calls the factory again, with no caching here.
        switch (this.kind) {
            case 0:
                return AdsDao_Impl.createLazyValue(this.database);
            case 1:
                return AdsTeletargetDao_Impl.createLazyValue(this.database);
            case 2:
                return ChannelsDao_Impl.createLazyValue(this.database);
            default:
                return ConfigDao_Impl.createLazyValue(this.database);
        }
    }
}
