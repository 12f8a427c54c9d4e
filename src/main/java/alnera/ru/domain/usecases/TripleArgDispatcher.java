/*
 * One Function3 class serves two use cases: the stored kind picks the target method, and owner is
 * cast to that use case's type. The three arguments are cast in order, so the caller must pass
 * them in the shapes the chosen branch expects.
 */
package alnera.ru.domain.usecases;

import kotlin.jvm.functions.Function3;

import alnera.ru.domain.models.Data;
import alnera.ru.domain.models.UpdatePlaylistDataResult;

/**
 * Передаёт три значения в OpenFirstChannelUseCase (kind == 0) или в UpdatePlaylistUseCase.
 */
public final class TripleArgDispatcher implements Function3 {

    /**
     * Only 0 has its own branch; every other value, such as 1 or -5, goes to the
     * UpdatePlaylistUseCase branch.
     */
    public final int kind;
    public final Object owner;

    public TripleArgDispatcher(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        // If owner or any argument has the wrong type, the cast throws ClassCastException before
        // the target method runs.
        switch (kind) {
            case 0:
                return OpenFirstChannelUseCase.resolveOpenData(
                        (OpenFirstChannelUseCase) owner,
                        (OpenFirstChannelUseCase.PlaylistObservable) arg0,
                        (OpenFirstChannelUseCase.ChannelObservable) arg1,
                        (Data) arg2
                );
            default:
                return UpdatePlaylistUseCase.combineUpdateResults(
                        (UpdatePlaylistUseCase) owner,
                        (UpdatePlaylistData) arg0,
                        (UpdatePlaylistDataResult) arg1,
                        (Data) arg2
                );
        }
    }
}
