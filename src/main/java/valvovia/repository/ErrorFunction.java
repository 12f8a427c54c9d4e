/*
 * Kotlin one-argument function that hands an incoming Throwable and a captured CompletableEmitter
 * to one of two PlaylistRepositoryImpl error handlers, chosen by mode.
 */
package valvovia.repository;

import io.reactivex.CompletableEmitter;

import kotlin.jvm.functions.Function1;

import alnera.ru.data.repository.PlaylistRepositoryImpl;

public final class ErrorFunction implements Function1 {
    public final int mode;
    public final CompletableEmitter emitter;

    public ErrorFunction(CompletableEmitter emitter, int mode) {
        this.mode = mode;
        this.emitter = emitter;
    }

    @Override
    public final Object invoke(Object value) {
        // Mode 0 uses emitError, and any other mode uses emitErrorAfterUpdate. The handler's
        // return value is passed back unchanged.
        switch (this.mode) {
            case 0:
                return PlaylistRepositoryImpl.emitError(this.emitter, (Throwable) value);
            default:
                return PlaylistRepositoryImpl.emitErrorAfterUpdate(this.emitter, (Throwable) value);
        }
    }
}
