/*
 * RxJava function that maps a Throwable through one of two static error mappers, selected by mode.
 */
package valvovia.repository;

import io.reactivex.functions.Function;

import alnera.ru.data.repository.CategoriesChannel0RepositoryImpl;
import alnera.ru.domain.usecases.OpenFirstChannelUseCase;

public final class ThrowableMapper implements Function {
    public final int mode;

    public ThrowableMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object value) {
        int mode = this.mode;
        // The cast happens before dispatch, so a non-Throwable input throws in either mode.
        Throwable it = (Throwable) value;
        switch (mode) {
            // Mode 0 uses CategoriesChannel0RepositoryImpl.mapError, and any other mode uses
            // OpenFirstChannelUseCase.mapError.
            case 0:
                return CategoriesChannel0RepositoryImpl.mapError(it);
            default:
                return OpenFirstChannelUseCase.mapError(it);
        }
    }
}
