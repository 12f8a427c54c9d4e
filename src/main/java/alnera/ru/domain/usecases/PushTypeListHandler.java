/*
 * Function1 that hands a list of channels, with the stored use case and push type, to
 * PushUseCase.firstChannelToOpenData and returns its result.
 */
package alnera.ru.domain.usecases;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PushTypeListHandler implements Function1 {

    public final PushUseCase useCase;
    public final PushUseCase.PushType type;

    public PushTypeListHandler(PushUseCase useCase, PushUseCase.PushType type) {
        this.useCase = useCase;
        this.type = type;
    }

    @Override
    public final Object invoke(Object channels) {
        // The cast is to a raw List, so the element types are not checked here.
        return PushUseCase.firstChannelToOpenData(useCase, type, (List) channels);
    }
}
