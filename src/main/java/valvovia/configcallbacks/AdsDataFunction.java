/*
 * Adapts a Kotlin one-argument function to a set of static ConfigUseCase handlers that all share
 * one AdsDataManager. The constructor fixes the manager and a selector. Each invoke call casts its
 * argument to the type the selected handler expects, which is a ConfigData, a List or a Throwable,
 * and returns that handler's result unchanged. ViewModelResultConsumer receives instances of this
 * class and passes them on to ConfigUseCase accept methods.
 */
package valvovia.configcallbacks;

import java.util.List;

import kotlin.jvm.functions.Function1;

import alnera.ru.domain.config.ConfigUseCase;
import alnera.ru.domain.models.config.ConfigData;
import alnera.ru.domain.utils.ads.AdsDataManager;

public final class AdsDataFunction implements Function1 {
    /**
     * Selects the handler in invoke and is fixed at construction, so one instance always routes to
     * the same handler.
     */
    public final int kind;
    public final AdsDataManager manager;

    public AdsDataFunction(AdsDataManager adsDataManager, int i) {
        this.kind = i;
        this.manager = adsDataManager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        AdsDataManager adsDataManager = this.manager;
        // Values 0 to 10 pick a named handler, and every other int, including negatives, falls to
        // the default branch. The cast runs before the call, so a mismatched argument throws
        // ClassCastException; for example, kind 0 given a List fails the ConfigData cast.
        switch (i) {
            case 0:
                return ConfigUseCase.applyAdsConfig(adsDataManager, (ConfigData) obj);
            case 1:
                return ConfigUseCase.handleConfigDataError(adsDataManager, (Throwable) obj);
            case 2:
                return ConfigUseCase.applyDefaultAdsList(adsDataManager, (List) obj);
            case 3:
                return ConfigUseCase.handleDefaultAdsError(adsDataManager, (Throwable) obj);
            case 4:
                return ConfigUseCase.applyAdsTeletargetList(adsDataManager, (List) obj);
            case 5:
                return ConfigUseCase.handleAdsTeletargetError(adsDataManager, (Throwable) obj);
            case 6:
                return ConfigUseCase.applyTeletargetAdsBlock(adsDataManager, (List) obj);
            case 7:
                return ConfigUseCase.handleTeletargetBlockError(adsDataManager, (Throwable) obj);
            case 8:
                return ConfigUseCase.handleAdsConfigError(adsDataManager, (Throwable) obj);
            case 9:
                return ConfigUseCase.applyAllAdsList(adsDataManager, (List) obj);
            case 10:
                return ConfigUseCase.handleAllAdsError(adsDataManager, (Throwable) obj);
            default:
                return ConfigUseCase.applyTargetPrerollList(adsDataManager, (List) obj);
        }
    }
}
