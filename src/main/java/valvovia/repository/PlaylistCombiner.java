/*
 * Kotlin five-argument function that combines two lists, an Integer and two Longs through
 * PlaylistRepositoryImpl, using a captured local-source flag and repository. Function5Adapter
 * wraps it for RxJava.
 */
package valvovia.repository;

import java.util.List;

import kotlin.jvm.functions.Function5;

import alnera.ru.data.repository.PlaylistRepositoryImpl;

public final class PlaylistCombiner implements Function5 {
    public final int mode;
    public final boolean useLocalSource;
    public final PlaylistRepositoryImpl repository;

    public PlaylistCombiner(boolean useLocalSource, PlaylistRepositoryImpl repository, int mode) {
        this.mode = mode;
        this.useLocalSource = useLocalSource;
        this.repository = repository;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth, Object fifth) {
        // Mode 0 calls combinePlaylistData, and other modes call combineUpdatedPlaylistData. Both
        // casts expect the arguments in the order List, List, Integer, Long, Long, and any
        // mismatch throws ClassCastException.
        switch (this.mode) {
            case 0:
                return PlaylistRepositoryImpl.combinePlaylistData(this.useLocalSource, this.repository, (List) first, (List) second, (Integer) third, (Long) fourth, (Long) fifth);
            default:
                return PlaylistRepositoryImpl.combineUpdatedPlaylistData(this.useLocalSource, this.repository, (List) first, (List) second, (Integer) third, (Long) fourth, (Long) fifth);
        }
    }
}
