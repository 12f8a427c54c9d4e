/*
 * Turns one of four static ChannelsDao_Impl blocks into a Kotlin Function1 whose single argument
 * is the SQLiteConnection. The DAO and the selector are set once in the constructor and, being
 * final, never change.
 */
package valvovia.data;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import alnera.ru.data.local.ChannelsDao_Impl;

/** Runs one of the DAO's connection blocks, chosen by {@code kind}. */
public final class ChannelsDaoFunction implements Function1 {
    public final int kind;
    public final ChannelsDao_Impl dao;

    public ChannelsDaoFunction(ChannelsDao_Impl channelsDao_Impl, int i) {
        this.kind = i;
        this.dao = channelsDao_Impl;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kinds 0, 1 and 2 pick the first three blocks. Every other int, including 3, reaches the
        // fourth block through default.
        switch (this.kind) {
            case 0:
                return ChannelsDao_Impl.performFirstBlock(this.dao, (SQLiteConnection) obj);
            case 1:
                return ChannelsDao_Impl.performSecondBlock(this.dao, (SQLiteConnection) obj);
            case 2:
                return ChannelsDao_Impl.performThirdBlock(this.dao, (SQLiteConnection) obj);
            default:
                return ChannelsDao_Impl.performFourthBlock(this.dao, (SQLiteConnection) obj);
        }
    }
}
