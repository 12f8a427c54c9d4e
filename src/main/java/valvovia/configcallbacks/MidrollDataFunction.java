/*
 * Follows the same dispatch pattern as AdsDataFunction but is bound to a MidrollDataManager. The
 * constructor fixes the manager and a selector, and invoke casts its argument and returns whatever
 * the chosen static ConfigUseCase method returns. Instances are handed to ConfigUseCase accept
 * methods by ViewModelResultConsumer and ConfigResultConsumer, which cast their stored callback to
 * this class.
 */
package valvovia.configcallbacks;

import java.util.List;

import kotlin.jvm.functions.Function1;

import alnera.ru.domain.config.ConfigUseCase;
import alnera.ru.domain.models.config.AdsBeatGlobalData;
import alnera.ru.domain.models.config.ConfigData;
import alnera.ru.domain.utils.ads.MidrollDataManager;

public final class MidrollDataFunction implements Function1 {
    public final int kind;
    public final MidrollDataManager manager;

    public MidrollDataFunction(MidrollDataManager midrollDataManager, int i) {
        this.kind = i;
        this.manager = midrollDataManager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        MidrollDataManager midrollDataManager = this.manager;
        // The expected argument type depends on kind: 0 and 2 take a Throwable; 1, 3 and 5 take a
        // List; 4 takes a ConfigData; any other value, such as 6, takes an AdsBeatGlobalData. A
        // mismatch throws ClassCastException before the handler runs.
        switch (i) {
            case 0:
                return ConfigUseCase.handleMidrollPatternError(midrollDataManager, (Throwable) obj);
            case 1:
                return ConfigUseCase.applyTargetMidrolls(midrollDataManager, (List) obj);
            case 2:
                return ConfigUseCase.handleTargetMidrollsError(midrollDataManager, (Throwable) obj);
            case 3:
                return ConfigUseCase.applyAllMidrolls(midrollDataManager, (List) obj);
            case 4:
                return ConfigUseCase.applyMidrollConfig(midrollDataManager, (ConfigData) obj);
            case 5:
                return ConfigUseCase.applyAdsBeatList(midrollDataManager, (List) obj);
            default:
                return ConfigUseCase.applyAdsBeatGlobal(midrollDataManager, (AdsBeatGlobalData) obj);
        }
    }
}
