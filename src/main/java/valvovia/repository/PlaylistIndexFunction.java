/*
 * Kotlin one-argument function bound to a repository and an index. Depending on mode, it handles
 * either a success value or an error.
 */
package valvovia.repository;

import kotlin.jvm.functions.Function1;

import alnera.ru.data.repository.PlaylistRepositoryImpl;

public final class PlaylistIndexFunction implements Function1 {
    public final int mode;
    public final PlaylistRepositoryImpl repository;
    public final int index;

    public PlaylistIndexFunction(PlaylistRepositoryImpl repository, int index, int mode) {
        this.mode = mode;
        this.repository = repository;
        this.index = index;
    }

    @Override
    public final Object invoke(Object value) {
        // Mode 0 treats the value as an Integer result for onIndexResult. Any other mode treats it
        // as a Throwable for onIndexError. Both branches pass the same stored index.
        switch (this.mode) {
            case 0:
                int index = this.index;
                return PlaylistRepositoryImpl.onIndexResult(this.repository, index, (Integer) value);
            default:
                int errorIndex = this.index;
                return PlaylistRepositoryImpl.onIndexError(this.repository, errorIndex, (Throwable) value);
        }
    }
}
