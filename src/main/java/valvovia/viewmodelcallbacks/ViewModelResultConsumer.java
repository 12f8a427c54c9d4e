/*
 * Adapts an RxJava Consumer to one of thirty static methods on the view models and ConfigUseCase,
 * selected by an int fixed at construction. The stored Function1 is cast in accept to the concrete
 * callback class the chosen method takes, so the constructor pair must agree. Kinds 0, 2, 4, 6, 8
 * and 10 need a ViewModelErrorFunction, and 1, 3, 5 and 7 need a ChannelDataHolder. Kinds 9 and 11
 * to 15 need a MidrollDataFunction, and 16 and 17 need a LiveDataFunction. Kind 18 and any value
 * outside 0 to 17 need an AdsDataFunction. The emitted item itself is passed on uncast.
 */
package valvovia.viewmodelcallbacks;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

import alnera.ru.ctv.ViewModels.QualityViewModel;
import alnera.ru.ctv.ViewModels.SubscriptionBuyViewModel;
import alnera.ru.ctv.ViewModels.SubscriptionEmailTransferViewModel;
import alnera.ru.ctv.ViewModels.SubscriptionTransferViewModel;
import alnera.ru.ctv.ViewModels.SubscriptionViewModel;
import alnera.ru.domain.config.ConfigUseCase;

import valvovia.configcallbacks.AdsDataFunction;
import valvovia.configcallbacks.LiveDataFunction;
import valvovia.configcallbacks.MidrollDataFunction;
import valvovia.subscriptioncallbacks.ChannelDataHolder;

public final class ViewModelResultConsumer implements Consumer {
    /**
     * Fixed at construction, this chooses both the static method and the cast applied to function.
     */
    public final int kind;
    /**
     * Typed as Function1 but cast to a concrete class in every branch. Supplying a different
     * Function1 implementation for a given kind throws ClassCastException when the first item
     * arrives.
     */
    public final Function1 function;

    public ViewModelResultConsumer(int i, Function1 function1) {
        this.kind = i;
        this.function = function1;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Example: new ViewModelResultConsumer(16, f), with f a LiveDataFunction, calls
        // ConfigUseCase.acceptBanners(f, item) for each item. The same f with kind 18 fails the
        // AdsDataFunction cast on the first item.
        switch (this.kind) {
            case 0:
                QualityViewModel.invokeErrorCallback((ViewModelErrorFunction) this.function, obj);
                return;
            case 1:
                SubscriptionBuyViewModel.invokeCallback((ChannelDataHolder) this.function, obj);
                return;
            case 2:
                SubscriptionBuyViewModel.invokeErrorCallback((ViewModelErrorFunction) this.function, obj);
                return;
            case 3:
                SubscriptionEmailTransferViewModel.invokeCallback((ChannelDataHolder) this.function, obj);
                return;
            case 4:
                SubscriptionEmailTransferViewModel.invokeSubscriber((ViewModelErrorFunction) this.function, obj);
                return;
            case 5:
                SubscriptionTransferViewModel.invokeCallback((ChannelDataHolder) this.function, obj);
                return;
            case 6:
                SubscriptionTransferViewModel.invokeSubscriber((ViewModelErrorFunction) this.function, obj);
                return;
            case 7:
                SubscriptionViewModel.invokeCallback((ChannelDataHolder) this.function, obj);
                return;
            case 8:
                SubscriptionViewModel.invokeSubscriber((ViewModelErrorFunction) this.function, obj);
                return;
            // Within kinds 9 to 15, kind 10 is the only one that takes a ViewModelErrorFunction
            // rather than a MidrollDataFunction.
            case 9:
                ConfigUseCase.acceptMidrollGlobal((MidrollDataFunction) this.function, obj);
                return;
            case 10:
                ConfigUseCase.acceptMidrollsFallback((ViewModelErrorFunction) this.function, obj);
                return;
            case 11:
                ConfigUseCase.acceptMidrollConfig((MidrollDataFunction) this.function, obj);
                return;
            case 12:
                ConfigUseCase.acceptMidrollPattern((MidrollDataFunction) this.function, obj);
                return;
            case 13:
                ConfigUseCase.acceptTargetMidrollsList((MidrollDataFunction) this.function, obj);
                return;
            case 14:
                ConfigUseCase.acceptTargetMidrolls((MidrollDataFunction) this.function, obj);
                return;
            case 15:
                ConfigUseCase.acceptAllMidrolls((MidrollDataFunction) this.function, obj);
                return;
            // From kind 16 onward, every branch, including the default, casts to a class from the
            // configcallbacks package rather than a view-model callback.
            case 16:
                ConfigUseCase.acceptBanners((LiveDataFunction) this.function, obj);
                return;
            case 17:
                ConfigUseCase.acceptBannersError((LiveDataFunction) this.function, obj);
                return;
            case 18:
                ConfigUseCase.acceptTargetPreroll((AdsDataFunction) this.function, obj);
                return;
            case 19:
                ConfigUseCase.acceptDefaultAds((AdsDataFunction) this.function, obj);
                return;
            case 20:
                ConfigUseCase.acceptDefaultAdsList((AdsDataFunction) this.function, obj);
                return;
            case 21:
                ConfigUseCase.acceptAdsTeletarget((AdsDataFunction) this.function, obj);
                return;
            case 22:
                ConfigUseCase.acceptTeletargetList((AdsDataFunction) this.function, obj);
                return;
            case 23:
                ConfigUseCase.acceptAdsConfig((AdsDataFunction) this.function, obj);
                return;
            case 24:
                ConfigUseCase.acceptAdsTeletargetBlock((AdsDataFunction) this.function, obj);
                return;
            case 25:
                ConfigUseCase.acceptTeletargetBlock((AdsDataFunction) this.function, obj);
                return;
            case 26:
                ConfigUseCase.acceptAllAds((AdsDataFunction) this.function, obj);
                return;
            case 27:
                ConfigUseCase.acceptAllAdsData((AdsDataFunction) this.function, obj);
                return;
            case 28:
                ConfigUseCase.acceptAdsPatterns((AdsDataFunction) this.function, obj);
                // The default covers 29 and any kind outside 0 to 28, routing it to
                // acceptTargetPrerollList with an AdsDataFunction.
                return;
            default:
                ConfigUseCase.acceptTargetPrerollList((AdsDataFunction) this.function, obj);
                return;
        }
    }
}
