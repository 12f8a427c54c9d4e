/*
 * Serves as one Function1 type for many unrelated stateless callbacks. The constructor stores only
 * a selector, and invoke casts its argument to whatever the chosen static method takes and returns
 * that method's result. The targets are static methods on the quality and subscription view
 * models, ConfigUseCase, several domain use cases, two parser classes, x9 and three DAO
 * implementations that take a SQLiteConnection. Because no other state is held, two instances with
 * the same kind behave identically. ViewModelResultConsumer and ConfigResultConsumer receive
 * instances of this class and pass them on to view model and ConfigUseCase methods.
 */
package valvovia.viewmodelcallbacks;

import android.view.inputmethod.InputMethodSubtype;

import androidx.sqlite.SQLiteConnection;

import com.startapp.sdk.internal.x9;
import com.yandex.div.internal.parser.JsonParser;
import com.yandex.div.internal.parser.JsonParsers;

import kotlin.jvm.functions.Function1;

import alnera.ru.ctv.ViewModels.QualityViewModel;
import alnera.ru.ctv.ViewModels.SubscriptionBuyViewModel;
import alnera.ru.ctv.ViewModels.SubscriptionEmailTransferViewModel;
import alnera.ru.ctv.ViewModels.SubscriptionTransferViewModel;
import alnera.ru.ctv.ViewModels.SubscriptionViewModel;
import alnera.ru.domain.config.ConfigUseCase;
import alnera.ru.domain.models.Data;
import alnera.ru.domain.models.OpenData;
import alnera.ru.domain.playlist.CurrentPlaylist;
import alnera.ru.domain.usecases.ChannelListUseCase;
import alnera.ru.domain.usecases.OpenFirstChannelUseCase;
import alnera.ru.domain.usecases.PushUseCase;
import alnera.ru.domain.usecases.UpdatePlaylistUseCase;
import alnera.ru.domain.usecases.onboarding.InfoBannerDialogUseCase;
import alnera.ru.domain.usecases.onboarding.RegionDialogUseCase;
import alnera.ru.domain.utils.DataState;

import ru.alnera.ads.api.data.database.dao.AdsBannersDao_Impl;
import ru.alnera.ads.api.data.database.dao.AdsBeatDao_Impl;
import ru.alnera.ads.api.data.database.dao.AdsBeatGlobalDao_Impl;

public final class ViewModelErrorFunction implements Function1 {
    /**
     * This is the only state, and it alone decides which static method invoke calls.
     */
    public final int kind;

    public ViewModelErrorFunction(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Argument type by kind: 0 to 5, 7 to 9, 16 and 19 take a Throwable; 6 and 22 to 24 take a
        // Data; 14, 15 and 17 take a CurrentPlaylist; 25 to 28 and the default take a
        // SQLiteConnection. A wrong type raises ClassCastException before any call is made.
        switch (this.kind) {
            case 0:
                return QualityViewModel.ignoreFailure((Throwable) obj);
            case 1:
                return QualityViewModel.ignoreThrowable((Throwable) obj);
            case 2:
                return SubscriptionBuyViewModel.ignoreError((Throwable) obj);
            case 3:
                return SubscriptionEmailTransferViewModel.ignoreError((Throwable) obj);
            case 4:
                return SubscriptionTransferViewModel.ignoreError((Throwable) obj);
            case 5:
                return SubscriptionViewModel.ignoreError((Throwable) obj);
            case 6:
                return ConfigUseCase.isConfigLoaded((Data) obj);
            case 7:
                return ConfigUseCase.reportAdsBeatGlobalError((Throwable) obj);
            case 8:
                return ConfigUseCase.reportMidrollsAllError((Throwable) obj);
            case 9:
                return ConfigUseCase.reportAdsBeatError((Throwable) obj);
            // Kinds 10 and 11 expect an InputMethodSubtype and kind 12 expects a String. All three
            // go to static methods on x9.
            case 10:
                return x9.a((InputMethodSubtype) obj);
            case 11:
                return x9.b((InputMethodSubtype) obj);
            case 12:
                return x9.a((String) obj);
            // Kind 13 takes a DataState and kind 18 takes an OpenData.
            case 13:
                return ChannelListUseCase.toIndexedMap((DataState) obj);
            case 14:
                return OpenFirstChannelUseCase.wrapPlaylist((CurrentPlaylist) obj);
            case 15:
                return OpenFirstChannelUseCase.firstChannelOf((CurrentPlaylist) obj);
            case 16:
                return OpenFirstChannelUseCase.emptyPlaylistObservable((Throwable) obj);
            case 17:
                return OpenFirstChannelUseCase.hasChannels((CurrentPlaylist) obj);
            case 18:
                return PushUseCase.toOpenSubscription((OpenData) obj);
            case 19:
                return UpdatePlaylistUseCase.emptyPlaylistOnError((Throwable) obj);
            // Kinds 20 and 21 pass the argument on without a cast, so an object of any type
            // reaches the callee.
            case 20:
                return JsonParser.a(obj);
            case 21:
                return JsonParsers.b(obj);
            case 22:
                return InfoBannerDialogUseCase.toInfoDialogData((Data) obj);
            case 23:
                return RegionDialogUseCase.isNotLoading((Data) obj);
            case 24:
                return RegionDialogUseCase.toRegionDialog((Data) obj);
            case 25:
                return AdsBannersDao_Impl.queryAdsBannersOneTime((SQLiteConnection) obj);
            case 26:
                return AdsBannersDao_Impl.clearAdsBannersTable((SQLiteConnection) obj);
            case 27:
                return AdsBannersDao_Impl.queryAdsBanners((SQLiteConnection) obj);
            case 28:
                return AdsBeatDao_Impl.clearAdsBeatTable((SQLiteConnection) obj);
            // Every kind above 28 or below 0 lands here; for example, kind 29 and kind -1 both
            // reach the AdsBeatGlobalDao_Impl call.
            default:
                return AdsBeatGlobalDao_Impl.clearTable((SQLiteConnection) obj);
        }
    }
}
