/*
 * Handles each Advertising value emitted by a flow. It stores the value on StandaloneAd.Companion
 * and, when an activity is present, saves the advertising id through SharedPref. It then logs the
 * id with its LMT flag, calls initDatModule on the manager and publishes an OnAdvertisingInstall
 * event. Returning Unit.INSTANCE means the collector completes without suspending.
 */
package ru.alnera.ads;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.alnera.ads.events.StandaloneEvent;
import ru.alnera.ads.models.Advertising;
import ru.alnera.ads.slots.MainAdsManager;
import ru.alnera.ads.utils.AdsLogger;
import ru.alnera.ads.utils.SharedPref;

public final class AdvertisingInstallCollector implements FlowCollector<Advertising> {

    public AdvertisingInstallCollector(StandaloneAd standaloneAd, MainAdsManager mainAdsManager) {
        this.standaloneAd = standaloneAd;
        this.adsManager = mainAdsManager;
    }

    @Nullable
    @Override
    public Object emit(Advertising advertising, @NotNull Continuation<? super Unit> continuation) {
        StandaloneAd.Companion.setAdvertising(advertising);

        StandaloneAd ad = standaloneAd;
        AppCompatActivity appCompatActivity = ad.appCompatActivity;
        // With no activity the id is not saved, but logging, module init and the event still
        // happen.
        if (appCompatActivity != null) {
            SharedPref.INSTANCE.setGAID(appCompatActivity, advertising.getAdvertising());
        }
        AdsLogger adsLogger = AdsLogger.INSTANCE;
        adsLogger.e("ads_avertising", advertising.getAdvertising() + " LMT: " + advertising.getLmt());
        MainAdsManager mainAdsManager = adsManager;
        // initDatModule runs before the event is emitted, so the module init has already been
        // requested when the event goes out.
        mainAdsManager.initDatModule();
        mainAdsManager.emitStandaloneEvent(new StandaloneEvent.OnAdvertisingInstall(advertising.getAdvertising()));
        return Unit.INSTANCE;
    }

    public final MainAdsManager adsManager;
    public final StandaloneAd standaloneAd;
}
