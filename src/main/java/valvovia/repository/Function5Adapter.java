/*
 * Presents a Kotlin five-argument function, which must be a PlaylistCombiner, as an RxJava
 * Function5 and forwards all five values to a PlaylistRepositoryImpl helper.
 */
package valvovia.repository;

import io.reactivex.functions.Function5;

import alnera.ru.data.repository.PlaylistRepositoryImpl;

public final class Function5Adapter implements Function5 {
    public final int mode;
    public final kotlin.jvm.functions.Function5 function;

    public Function5Adapter(kotlin.jvm.functions.Function5 function, int mode) {
        this.mode = mode;
        this.function = function;
    }

    @Override
    public final Object apply(Object first, Object second, Object third, Object fourth, Object fifth) {
        // Mode 0 goes to applyPlaylistCombiner, and any other mode to
        // applyUpdatedPlaylistCombiner. This mode is separate from the PlaylistCombiner's own mode
        // field.
        switch (this.mode) {
            case 0:
                return PlaylistRepositoryImpl.applyPlaylistCombiner((PlaylistCombiner) this.function, first, second, third, fourth, fifth);
            default:
                return PlaylistRepositoryImpl.applyUpdatedPlaylistCombiner((PlaylistCombiner) this.function, first, second, third, fourth, fifth);
        }
    }
}
