/*
 * Captures a PlaylistDao_Impl and a PlaylistData so that one of two data blocks runs later as a
 * Kotlin Function1 on a SQLiteConnection.
 */
package valvovia.data;

import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import alnera.ru.data.local.PlaylistDao_Impl;
import alnera.ru.domain.models.playlist.PlaylistData;

/** Runs one of the DAO's blocks for a playlist, chosen by {@code kind}. */
public final class PlaylistDaoFunction implements Function1 {
    public final int kind;
    public final PlaylistDao_Impl dao;
    /**
     * A reference to the caller's object, not a copy, so changes made before invoke are visible to
     * the block.
     */
    public final PlaylistData data;

    public PlaylistDaoFunction(PlaylistDao_Impl playlistDao_Impl, PlaylistData playlistData, int i) {
        this.kind = i;
        this.dao = playlistDao_Impl;
        this.data = playlistData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only kind 0 selects the first data block; every other value selects the second.
        switch (this.kind) {
            case 0:
                return PlaylistDao_Impl.performFirstDataBlock(this.dao, this.data, (SQLiteConnection) obj);
            default:
                return PlaylistDao_Impl.performSecondDataBlock(this.dao, this.data, (SQLiteConnection) obj);
        }
    }
}
