/*
 * Wraps a Kotlin two-argument function so one object can serve both as an RxJava BiFunction and as
 * a fragment result listener. Fragment results ignore mode and go to FragmentKt.a. By contrast,
 * apply uses mode to pick a static helper in the playlist, config, NSK or Vitrina code and casts
 * the function to the type that helper takes.
 */
package valvovia.repository;

import android.os.Bundle;

import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentResultListener;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.functions.Function2;

import alnera.ru.data.repository.PlaylistRepositoryImpl;
import alnera.ru.data.repository.config.ConfigRepositoryImpl;
import alnera.ru.data.repository.playlist.PlaylistLocalSource;
import alnera.ru.domain.nsk.NskUseCase;
import alnera.ru.domain.vitrina.VitrinaUseCase;

import valvovia.flow.FlowContext;
import valvovia.flow.FlowFunction;
import valvovia.ui.ScreenCallbackFunction;

public final class ResultBiFunction implements BiFunction, FragmentResultListener {
    public final int mode;
    public final Function2 function;

    public ResultBiFunction(int mode, Function2 function) {
        this.mode = mode;
        this.function = function;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        // The stored function, requestKey and bundle are passed along unchanged.
        FragmentKt.a(this.function, requestKey, bundle);
    }

    @Override
    public final Object apply(Object first, Object second) {
        // Modes 0 and 2 need a FlowFunction and mode 1 a ScreenCallbackFunction, while modes 3 and
        // 5 and the default need a FlowContext. A mismatched function throws ClassCastException.
        switch (this.mode) {
            case 0:
                return PlaylistRepositoryImpl.applyFlowFunction((FlowFunction) this.function, first, second);
            case 1:
                return ConfigRepositoryImpl.applyScreenCallback((ScreenCallbackFunction) this.function, first, second);
            case 2:
                return PlaylistLocalSource.applyFlowFunction((FlowFunction) this.function, first, second);
            case 3:
                return NskUseCase.applyFlowContext((FlowContext) this.function, first, second);
            case 5:
                return VitrinaUseCase.applyFlowContext((FlowContext) this.function, first, second);
            // Mode 4, like any other unlisted value, lands here and uses applyFlowContextDefault.
            default:
                return VitrinaUseCase.applyFlowContextDefault((FlowContext) this.function, first, second);
        }
    }
}
