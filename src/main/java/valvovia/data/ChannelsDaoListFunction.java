/*
 * Lets a ChannelsDao_Impl list block run later as a Kotlin Function1. The DAO and the list are
 * captured now, and the SQLiteConnection arrives as the invoke argument.
 */
package valvovia.data;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

import kotlin.jvm.functions.Function1;

import alnera.ru.data.local.ChannelsDao_Impl;

/** Runs one of the DAO's list blocks, chosen by {@code kind}. */
public final class ChannelsDaoListFunction implements Function1 {
    public final int kind;
    public final ChannelsDao_Impl dao;
    /**
     * Held by reference, not copied, so the block sees the list's contents as they are at invoke
     * time.
     */
    public final List list;

    public ChannelsDaoListFunction(ChannelsDao_Impl channelsDao_Impl, List list, int i) {
        this.kind = i;
        this.dao = channelsDao_Impl;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only kind 0 chooses the first list block; all other values choose the second.
        switch (this.kind) {
            case 0:
                return ChannelsDao_Impl.performFirstListBlock(this.dao, this.list, (SQLiteConnection) obj);
            default:
                return ChannelsDao_Impl.performSecondListBlock(this.dao, this.list, (SQLiteConnection) obj);
        }
    }
}
