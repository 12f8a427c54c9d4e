/*
 * Function1 that passes a push type, together with the stored use case and enabled flag, to
 * PushUseCase.resolvePushSource and returns its result.
 */
package alnera.ru.domain.usecases;

import kotlin.jvm.functions.Function1;

public final class PushTypeHandler implements Function1 {

    public final PushUseCase useCase;
    public final boolean enabled;

    public PushTypeHandler(PushUseCase useCase, boolean enabled) {
        this.useCase = useCase;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object pushTypeObj) {
        return PushUseCase.resolvePushSource(useCase, enabled, (PushUseCase.PushType) pushTypeObj);
    }
}
