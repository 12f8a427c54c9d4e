/*
 * Presents Kotlin three-argument functions as RxJava Function3. Dispatch on mode selects a static
 * apply helper that matches the function's concrete type. The stored function must be of the type
 * its mode casts to, or apply throws ClassCastException.
 */
package valvovia.repository;

import io.reactivex.functions.Function3;

import alnera.ru.data.repository.PlaylistRepositoryImpl;
import alnera.ru.data.repository.playlist.PlaylistLocalSource;
import alnera.ru.domain.usecases.OpenFirstChannelUseCase;
import alnera.ru.domain.usecases.TripleArgDispatcher;
import alnera.ru.domain.usecases.UpdatePlaylistUseCase;

import valvovia.playlist.PlaylistFunction;

public final class Function3Adapter implements Function3 {
    public final int mode;
    public final kotlin.jvm.functions.Function3 function;

    public Function3Adapter(kotlin.jvm.functions.Function3 function, int mode) {
        this.mode = mode;
        this.function = function;
    }

    @Override
    public final Object apply(Object first, Object second, Object third) {
        // Modes 0 to 2 need a PlaylistProfileFunction and pick the plain, on-update or on-load
        // helper. Mode 3 needs a PlaylistFunction, and mode 4 needs a TripleArgDispatcher for
        // OpenFirstChannelUseCase. Mode 5, negative values and anything larger go to
        // UpdatePlaylistUseCase.
        switch (this.mode) {
            case 0:
                return PlaylistRepositoryImpl.applyProfileFunction((PlaylistProfileFunction) this.function, first, second, third);
            case 1:
                return PlaylistRepositoryImpl.applyProfileFunctionOnUpdate((PlaylistProfileFunction) this.function, first, second, third);
            case 2:
                return PlaylistRepositoryImpl.applyProfileFunctionOnLoad((PlaylistProfileFunction) this.function, first, second, third);
            case 3:
                return PlaylistLocalSource.applyPlaylistFunction((PlaylistFunction) this.function, first, second, third);
            case 4:
                return OpenFirstChannelUseCase.applyDispatcher((TripleArgDispatcher) this.function, first, second, third);
            default:
                return UpdatePlaylistUseCase.applyDispatcher((TripleArgDispatcher) this.function, first, second, third);
        }
    }
}
