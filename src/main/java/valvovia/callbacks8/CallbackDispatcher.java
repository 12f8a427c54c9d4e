/*
 * Wraps one Function1 and a fixed integer kind so that a single object can act as an RxJava
 * Predicate, an ActivityResult callback, a Compose colour-space DoubleFunction, a Play services
 * OnSuccessListener, an AppLovin init listener or an arch Function. Each interface method switches
 * on kind and forwards the stored function and the incoming value to a static helper. Kinds 0 and
 * 19–21 are matched in test, 1 in onActivityResult, 3–5 in invoke, 7 in onSuccess and 9–17 in
 * apply. Every kind a method does not match reaches that method's default branch.
 */
package valvovia.callbacks8;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCallerKt;
import androidx.arch.core.util.Function;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.paging.DataSource;
import androidx.paging.ItemKeyedDataSource;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PositionalDataSource;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.chartboost.sdk.impl.h1;
import com.google.android.gms.tasks.OnSuccessListener;
import com.inmobi.media.S0;

import io.reactivex.functions.Predicate;

import java.util.List;

import kotlin.jvm.functions.Function1;

import alnera.ru.ctv.ui.fragments.viewmodels.MainViewModel;
import alnera.ru.data.repository.PlaylistRepositoryImpl;
import alnera.ru.domain.config.ConfigUseCase;
import alnera.ru.domain.usecases.OpenFirstChannelUseCase;
import alnera.ru.domain.usecases.onboarding.RegionDialogUseCase;

import valvovia.data.ConnectionMapperFunction;
import valvovia.ui.MainCallback;
import valvovia.viewmodelcallbacks.ViewModelErrorFunction;

import ru.alnera.ads.ad.ApplovinExtKt;

public final class CallbackDispatcher implements Predicate, ActivityResultCallback, DoubleFunction, OnSuccessListener, AppLovinSdk.SdkInitializationListener, Function {
    /**
     * Set once in the constructor and read by whichever interface method is called, so one value
     * can select different helpers depending on the role the object is used in.
     */
    public final int kind;
    /**
     * Passed to every helper; in test it is cast to the class each branch names, default included,
     * so a function of another class throws ClassCastException there.
     */
    public final Function1 function;

    public CallbackDispatcher(int i, Function1 function1) {
        this.kind = i;
        this.function = function1;
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        // Kinds 9–17 each select a paging helper, and every other kind, such as 18, takes the
        // default. Every branch except kind 9 casts the input to List, so a non-List value throws
        // ClassCastException.
        switch (this.kind) {
            case 9:
                return DataSource.a(obj, this.function);
            case 10:
                return DataSource.b(this.function, (List) obj);
            case 11:
                return DataSource.Factory.a(this.function, (List) obj);
            case 12:
                return DataSource.Factory.c(this.function, (List) obj);
            case 13:
                return ItemKeyedDataSource.c(this.function, (List) obj);
            case 14:
                return ItemKeyedDataSource.d(this.function, (List) obj);
            case 15:
                return PageKeyedDataSource.d(this.function, (List) obj);
            case 16:
                return PageKeyedDataSource.c(this.function, (List) obj);
            case 17:
                return PositionalDataSource.c(this.function, (List) obj);
            default:
                return PositionalDataSource.e(this.function, (List) obj);
        }
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public double invoke(double d) {
        // Only 3, 4 and 5 are matched; any other kind, for example 6, uses Rgb.c with the same
        // function and input.
        switch (this.kind) {
            case 3:
                return Rgb.f(this.function, d);
            case 4:
                return Rgb.k(this.function, d);
            case 5:
                return Rgb.m(this.function, d);
            default:
                return Rgb.c(this.function, d);
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        // Only kind 1 selects the first helper; every other kind selects the second.
        switch (this.kind) {
            case 1:
                ActivityResultCallerKt.a(obj, this.function);
                return;
            default:
                ActivityResultCallerKt.b(obj, this.function);
                return;
        }
    }

    @Override // com.applovin.sdk.AppLovinSdk.SdkInitializationListener
    public void onSdkInitialized(AppLovinSdkConfiguration p0) {
        // Ignores kind: every instance forwards the SDK configuration and the stored function to
        // the same helper.
        ApplovinExtKt.notifyInitialized(this.function, p0);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        // Kind 7 selects h1's helper and any other kind selects S0's; both receive the function
        // and the success value unchanged.
        switch (this.kind) {
            case 7:
                h1.a(this.function, obj);
                return;
            default:
                S0.a(this.function, obj);
                return;
        }
    }

    @Override // io.reactivex.functions.Predicate
    public boolean test(Object obj) {
        // Each branch casts function to what its helper expects: MainCallback for kind 0,
        // ConnectionMapperFunction for 19, and ViewModelErrorFunction for 20, 21 and the default.
        // The helper's boolean is returned as is.
        switch (this.kind) {
            case 0:
                return MainViewModel.testRegionsFilter((MainCallback) this.function, obj);
            case 19:
                return PlaylistRepositoryImpl.invokeBooleanPredicate((ConnectionMapperFunction) this.function, obj);
            case 20:
                return ConfigUseCase.matchConfigFilter((ViewModelErrorFunction) this.function, obj);
            case 21:
                return OpenFirstChannelUseCase.invokeAsBoolean((ViewModelErrorFunction) this.function, obj);
            default:
                return RegionDialogUseCase.applyBooleanPredicate((ViewModelErrorFunction) this.function, obj);
        }
    }
}
