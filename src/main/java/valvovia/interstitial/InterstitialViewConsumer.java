/*
 * Applies one Boolean fixed at construction to each accepted object, with kind picking the
 * receiver and its expected type. Kinds 0 and 1 take an activity ImageButton or TextView. Kinds 2,
 * 3 and the default take a Consumer for the BannerViewModel, SmaatoSdkViewModel or
 * MraidPresenterImpl helper. Kind 4 takes an MraidInteractor.Callback. To deliver a different
 * value, create a new instance.
 */
package valvovia.interstitial;

import android.widget.ImageButton;
import android.widget.TextView;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;

public final class InterstitialViewConsumer implements Consumer {
    public final int kind;
    /**
     * Boxed, so it can be null; it is passed on without unboxing, so null handling is up to each
     * helper.
     */
    public final Boolean value;

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                InterstitialAdActivity.g(this.value, (ImageButton) obj);
                return;
            case 1:
                InterstitialAdActivity.a(this.value, (TextView) obj);
                return;
            case 2:
                BannerViewModel.o(this.value, (Consumer) obj);
                return;
            case 3:
                SmaatoSdkViewModel.c(this.value, (Consumer) obj);
                return;
            case 4:
                MraidInteractor.k(this.value, (MraidInteractor.Callback) obj);
                return;
            default:
                MraidPresenterImpl.j(this.value, (Consumer) obj);
                return;
        }
    }

    public InterstitialViewConsumer(Boolean value, int kind) {
        this.kind = kind;
        this.value = value;
    }
}
