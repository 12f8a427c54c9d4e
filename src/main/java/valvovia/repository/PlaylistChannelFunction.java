/*
 * Kotlin one-argument function that captures an index pair, a query string and a playlist
 * repository. On invoke, it passes them with the incoming list to
 * PlaylistRepositoryImpl.selectChannels.
 */
package valvovia.repository;

import java.util.List;

import kotlin.jvm.functions.Function1;

import alnera.ru.data.repository.PlaylistRepositoryImpl;

public final class PlaylistChannelFunction implements Function1 {
    public final int fromIndex;
    public final int toIndex;
    public final String query;
    public final PlaylistRepositoryImpl repository;

    public PlaylistChannelFunction(int fromIndex, int toIndex, String query, PlaylistRepositoryImpl repository) {
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
        this.query = query;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object value) {
        int fromIndex = this.fromIndex;
        int toIndex = this.toIndex;
        String query = this.query;
        // The value must be a List or null, or the cast throws. The indices and query come before
        // the repository in the argument order.
        return PlaylistRepositoryImpl.selectChannels(fromIndex, toIndex, query, this.repository, (List) value);
    }
}
