/*
 * Wraps a MutableLiveData in a Kotlin Function1 whose invoke forwards to one of two static
 * ConfigUseCase methods and returns the callee's result. Kind 0 treats the argument as a List, and
 * any other kind treats it as a Throwable.
 */
package valvovia.configcallbacks;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.jvm.functions.Function1;

import alnera.ru.domain.config.ConfigUseCase;

public final class LiveDataFunction implements Function1 {
    public final int kind;
    public final MutableLiveData liveData;

    public LiveDataFunction(MutableLiveData mutableLiveData, int i) {
        this.kind = i;
        this.liveData = mutableLiveData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        MutableLiveData mutableLiveData = this.liveData;
        switch (this.kind) {
            case 0:
                return ConfigUseCase.postBanners(mutableLiveData, (List) obj);
            default:
                return ConfigUseCase.handleBannersError(mutableLiveData, (Throwable) obj);
        }
    }
}
