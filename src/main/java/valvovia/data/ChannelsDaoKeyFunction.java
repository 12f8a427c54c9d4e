/*
 * Captures a string key and a ChannelsDao_Impl so that one of four keyed static blocks can later
 * run as a Kotlin Function1 on a SQLiteConnection.
 */
package valvovia.data;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import alnera.ru.data.local.ChannelsDao_Impl;

/** Runs one of the DAO's keyed blocks, chosen by {@code kind}. */
public final class ChannelsDaoKeyFunction implements Function1 {
    public final int kind;
    /**
     * Passed first to each keyed block, ahead of the DAO.
     */
    public final String key;
    public final ChannelsDao_Impl dao;

    /**
     * Parameter order is key, DAO, kind, which differs from the DAO-first constructors of the
     * other wrappers in this package.
     */
    public ChannelsDaoKeyFunction(String str, ChannelsDao_Impl channelsDao_Impl, int i) {
        this.kind = i;
        this.key = str;
        this.dao = channelsDao_Impl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Cast once before the switch, so a wrong argument type fails before any block is chosen.
        SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
        // Kind 3 and any unlisted value go to the fourth keyed block.
        switch (this.kind) {
            case 0:
                return ChannelsDao_Impl.performFirstKeyedBlock(this.key, this.dao, sQLiteConnection);
            case 1:
                return ChannelsDao_Impl.performSecondKeyedBlock(this.key, this.dao, sQLiteConnection);
            case 2:
                return ChannelsDao_Impl.performThirdKeyedBlock(this.key, this.dao, sQLiteConnection);
            default:
                return ChannelsDao_Impl.performFourthKeyedBlock(this.key, this.dao, sQLiteConnection);
        }
    }
}
