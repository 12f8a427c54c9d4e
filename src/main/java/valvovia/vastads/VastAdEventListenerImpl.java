/*
 * Forwards VAST ad lifecycle callbacks either to a PauseRollVastManager (variant 0) or to a
 * PrerollVastManager (any other variant) by casting the shared manager field. Most callbacks send
 * a TrackerEnum tracking event through the manager. The load, pause-request and resume callbacks
 * also change manager state: they filter duplicate ads, set isAdsLoaded, choose which player is
 * marked as playing and update the isFirstStartAd and isFirstStartIma flags. The variant must
 * match the manager's runtime type, because a mismatch throws ClassCastException at the first
 * cast.
 */
package valvovia.vastads;

import com.google.ads.interactivemedia.v3.api.Ad;

import java.util.Map;

import nsk.ads.sdk.library.adsmanagment.ads.adsmanagers.pauseroll.PauseRollVastManager;
import nsk.ads.sdk.library.adsmanagment.ads.adsmanagers.preroll.PrerollVastManager;
import nsk.ads.sdk.library.adsmanagment.ads.parent.BaseVastManager;
import nsk.ads.sdk.library.adsmanagment.ads.parent.vastinterfaces.vast.VastAdEventListener;
import nsk.ads.sdk.library.common.logs.NLog;
import nsk.ads.sdk.library.configurator.NskConfiguration;
import nsk.ads.sdk.library.configurator.data.ExtendedEventParams;
import dat.sdk.library.configurator.enums.TrackerEnum;

public final class VastAdEventListenerImpl extends VastAdEventListener {
    /**
     * 0 selects pause-roll handling and every other value selects pre-roll handling.
     */
    public final int variant;
    public final BaseVastManager manager;

    /**
     * The two booleans are passed to the superclass constructor unchanged.
     */
    public VastAdEventListenerImpl(BaseVastManager baseVastManager, boolean z, boolean z2, int i) {
        super(z, z2);
        this.variant = i;
        this.manager = baseVastManager;
    }

    private void clearState() {
    }

    private void resetState() {
    }

    private void sendAdEvent(boolean z, boolean z2, Ad ad) {
    }

    @Override
    public final void onAdCompleted(boolean z, boolean z2, Ad ad) {
        // Only the pause-roll manager reacts to completion. It sends CLIENT_CREATIVE_END and then
        // advances spotId by one, for example from 3 to 4. Pre-roll managers get no completion
        // handling here.
        switch (this.variant) {
            case 0:
                ((PauseRollVastManager) this.manager).sendTrackingAndMonitoringEvents(ad, z, TrackerEnum.CLIENT_CREATIVE_END);
                ((PauseRollVastManager) this.manager).spotId++;
                NLog.printAdsLog("### SPOT_ID +1");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAdContentPauseRequested(double d) {
        // Both branches set isAdsLoaded first. Pause-roll then always calls pauseVastManager with
        // its two player-ready flags.
        switch (this.variant) {
            case 0:
                BaseVastManager baseVastManager = this.manager;
                ((PauseRollVastManager) baseVastManager).isAdsLoaded = true;
                NLog.printAdsLog("Request prepare pauseroll ADS.");
                ((PauseRollVastManager) baseVastManager).pauseVastManager(((PauseRollVastManager) baseVastManager).firstVastPlayManagerReady, ((PauseRollVastManager) baseVastManager).secondVastPlayManagerReady);
                return;
            default:
                BaseVastManager baseVastManager2 = this.manager;
                ((PrerollVastManager) baseVastManager2).isAdsLoaded = true;
                // Pre-roll calls pauseVastManager only once isFirstStartAd is false. Until then
                // the manager is merely marked as loaded.
                if (!((PrerollVastManager) baseVastManager2).isFirstStartAd.get()) {
                    NLog.printAdsLog("Request prepare preroll ADS.");
                    ((PrerollVastManager) baseVastManager2).pauseVastManager(((PrerollVastManager) baseVastManager2).firstVastPlayManagerReady, ((PrerollVastManager) baseVastManager2).secondVastPlayManagerReady);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAdContentResumeRequested() {
        int i = this.variant;
    }

    @Override
    public final void onAdLoaded(boolean z, boolean z2, Ad ad) {
        switch (this.variant) {
            case 0:
                // Because of the && short-circuit, the ad storage is checked only when dropping
                // similar ads is enabled.
                boolean shouldDropSimilarAds = NskConfiguration.shouldDropSimilarAds();
                BaseVastManager baseVastManager = this.manager;
                // A duplicate goes to matchedAdFound with the Similar_ads_error_ prefix and
                // returns early. The creative is then not saved, tracked or time-checked.
                if (shouldDropSimilarAds && ((PauseRollVastManager) baseVastManager).adStorageContainsThisAdId(ad)) {
                    ((PauseRollVastManager) baseVastManager).matchedAdFound(z, ad, "Similar_ads_error_");
                    return;
                }
                ((PauseRollVastManager) baseVastManager).saveNewAdCreative(z, ad);
                // Pause-roll logs the duration and runs timeLimitCheck before sending VAST_LOADED.
                NLog.printAdsLog("PREPARE pauseroll, duration = " + ad.getDuration() + ", timeAvailable = " + ((PauseRollVastManager) baseVastManager).availableAdTime);
                ((PauseRollVastManager) baseVastManager).timeLimitCheck(z, z2, ad.getDuration());
                ((PauseRollVastManager) baseVastManager).sendTrackingAndMonitoringEvents(ad, z, TrackerEnum.VAST_LOADED);
                return;
            default:
                boolean shouldDropSimilarAds2 = NskConfiguration.shouldDropSimilarAds();
                BaseVastManager baseVastManager2 = this.manager;
                if (shouldDropSimilarAds2 && ((PrerollVastManager) baseVastManager2).adStorageContainsThisAdId(ad)) {
                    ((PrerollVastManager) baseVastManager2).matchedAdFound(z, ad, "Similar_ads_error_");
                    return;
                }
                ((PrerollVastManager) baseVastManager2).saveNewAdCreative(z, ad);
                ((PrerollVastManager) baseVastManager2).sendTrackingAndMonitoringEvents(ad, z, TrackerEnum.VAST_LOADED);
                // Pre-roll sends VAST_LOADED before the time-limit check, the reverse of the
                // pause-roll order.
                NLog.printAdsLog("PREPARE preroll, duration = " + ad.getDuration() + ", timeAvailable = " + ((PrerollVastManager) baseVastManager2).availableAdTime);
                ((PrerollVastManager) baseVastManager2).timeLimitCheck(z, z2, ad.getDuration());
                return;
        }
    }

    @Override
    public final void onAdResumed(boolean z, boolean z2) {
        switch (this.variant) {
            case 0:
                BaseVastManager baseVastManager = this.manager;
                // Nothing happens on resume while adsCount is zero.
                if (((PauseRollVastManager) baseVastManager).adsCount != 0) {
                    NLog.printAdsLog("adsCount = " + ((PauseRollVastManager) baseVastManager).adsCount);
                    // Each playing flag is false when its ads manager is null, so a missing player
                    // never counts as playing.
                    boolean isAdsNowPlaying = ((PauseRollVastManager) baseVastManager).firstVastAdsManager != null && ((PauseRollVastManager) baseVastManager).firstVastAdsManager.isAdsNowPlaying();
                    boolean isAdsNowPlaying2 = ((PauseRollVastManager) baseVastManager).secondVastAdsManager != null && ((PauseRollVastManager) baseVastManager).secondVastAdsManager.isAdsNowPlaying();
                    // The first player is marked if it is ready and the second is not playing;
                    // failing that, the second is marked if it is ready and the first is not
                    // playing. For example, if both are ready and only the second is playing, the
                    // first test fails and the second player is marked again.
                    if (((PauseRollVastManager) baseVastManager).firstVastPlayManagerReady && !isAdsNowPlaying2) {
                        ((PauseRollVastManager) baseVastManager).setAdsNowPlaying(((PauseRollVastManager) baseVastManager).firstVastAdsManager, true);
                    } else if (((PauseRollVastManager) baseVastManager).secondVastPlayManagerReady && !isAdsNowPlaying) {
                        ((PauseRollVastManager) baseVastManager).setAdsNowPlaying(((PauseRollVastManager) baseVastManager).secondVastAdsManager, true);
                    }
                    // On a block's first start, CLIENT_AD_BLOCK_START is sent with this ad's
                    // extended params and the block is flagged as playing, before the test below.
                    if (((PauseRollVastManager) baseVastManager).isFirstStartAd.get()) {
                        ExtendedEventParams extendedParamsForBaseAdvertisingEvent = ((PauseRollVastManager) baseVastManager).getExtendedParamsForBaseAdvertisingEvent(z);
                        NskConfiguration.sendAdvertisingEvent(TrackerEnum.CLIENT_AD_BLOCK_START, extendedParamsForBaseAdvertisingEvent, null);
                        ((PauseRollVastManager) baseVastManager).setIsBlockPlaying(true);
                    }
                    // handleAdResumed runs and both first-start flags are cleared when no player
                    // is playing or when either first-start flag is set. Otherwise a player is
                    // already playing outside a first start, so isFirstStartAd is set again and
                    // vastAdsIsPlayingNow(true) runs instead.
                    if ((!isAdsNowPlaying && !isAdsNowPlaying2) || ((PauseRollVastManager) baseVastManager).isFirstStartAd.get() || ((PauseRollVastManager) baseVastManager).isFirstStartIma.get()) {
                        PauseRollVastManager.handleAdResumed((PauseRollVastManager) baseVastManager);
                        ((PauseRollVastManager) baseVastManager).isFirstStartAd.set(false);
                        ((PauseRollVastManager) baseVastManager).isFirstStartIma.set(false);
                        return;
                    }
                    ((PauseRollVastManager) baseVastManager).isFirstStartAd.set(true);
                    ((PauseRollVastManager) baseVastManager).vastAdsIsPlayingNow(true);
                    return;
                }
                return;
            default:
                BaseVastManager baseVastManager2 = this.manager;
                if (((PrerollVastManager) baseVastManager2).adsCount != 0) {
                    NLog.printAdsLog("adsCount = " + ((PrerollVastManager) baseVastManager2).adsCount + ", " + z + ", " + z2);
                    boolean isAdsNowPlaying3 = ((PrerollVastManager) baseVastManager2).firstVastAdsManager != null && ((PrerollVastManager) baseVastManager2).firstVastAdsManager.isAdsNowPlaying();
                    boolean isAdsNowPlaying4 = ((PrerollVastManager) baseVastManager2).secondVastAdsManager != null && ((PrerollVastManager) baseVastManager2).secondVastAdsManager.isAdsNowPlaying();
                    boolean isAdsNowPlaying5 = ((PrerollVastManager) baseVastManager2).firstPlayYandex != null && ((PrerollVastManager) baseVastManager2).firstPlayYandex.isAdsNowPlaying();
                    boolean isAdsNowPlaying6 = ((PrerollVastManager) baseVastManager2).secondPlayYandex != null && ((PrerollVastManager) baseVastManager2).secondPlayYandex.isAdsNowPlaying();
                    // Up to four players are tried in order: first VAST, second VAST, first
                    // Yandex, second Yandex. At most one is marked. The two VAST players each
                    // check whether the other is playing, while each Yandex player checks only its
                    // own playing flag.
                    if (((PrerollVastManager) baseVastManager2).firstVastPlayManagerReady && !isAdsNowPlaying4) {
                        ((PrerollVastManager) baseVastManager2).setAdsNowPlaying(((PrerollVastManager) baseVastManager2).firstVastAdsManager, true);
                    } else if (((PrerollVastManager) baseVastManager2).secondVastPlayManagerReady && !isAdsNowPlaying3) {
                        ((PrerollVastManager) baseVastManager2).setAdsNowPlaying(((PrerollVastManager) baseVastManager2).secondVastAdsManager, true);
                    } else if (((PrerollVastManager) baseVastManager2).firstYandexReady && !isAdsNowPlaying5) {
                        ((PrerollVastManager) baseVastManager2).setYandexAdsNowPlaying(((PrerollVastManager) baseVastManager2).firstPlayYandex, true);
                    } else if (((PrerollVastManager) baseVastManager2).secondYandexReady && !isAdsNowPlaying6) {
                        ((PrerollVastManager) baseVastManager2).setYandexAdsNowPlaying(((PrerollVastManager) baseVastManager2).secondPlayYandex, true);
                    }
                    // Unlike pause-roll, pre-roll calls handleAdResumed on every resume with a
                    // non-zero adsCount and leaves the first-start flags untouched.
                    PrerollVastManager.handleAdResumed((PrerollVastManager) baseVastManager2);
                }
                return;
        }
    }

    @Override
    public final void onAdSkipped(boolean z, boolean z2, Ad ad) {
        // For both variants, the skip event is sent before the manager's skip handler runs.
        switch (this.variant) {
            case 0:
                ((PauseRollVastManager) this.manager).sendTrackingAndMonitoringEvents(ad, z, TrackerEnum.CLIENT_AD_BLOCK_SKIP);
                PauseRollVastManager.handleAdSkipped((PauseRollVastManager) this.manager);
                return;
            default:
                ((PrerollVastManager) this.manager).sendTrackingAndMonitoringEvents(ad, z, TrackerEnum.CLIENT_AD_BLOCK_SKIP);
                PrerollVastManager.handleAdSkipped((PrerollVastManager) this.manager);
                return;
        }
    }

    @Override
    public final void onAdStarted(boolean z, boolean z2, Ad ad) {
        // Start, first quartile, midpoint and third quartile map to CLIENT_CREATIVE_START, _1Q,
        // _2Q and _3Q. Both variants send the same event and differ only in the manager cast.
        switch (this.variant) {
            case 0:
                ((PauseRollVastManager) this.manager).sendTrackingAndMonitoringEvents(ad, z, TrackerEnum.CLIENT_CREATIVE_START);
                return;
            default:
                ((PrerollVastManager) this.manager).sendTrackingAndMonitoringEvents(ad, z, TrackerEnum.CLIENT_CREATIVE_START);
                return;
        }
    }

    @Override
    public final void onFirstQuartile(boolean z, boolean z2, Ad ad) {
        switch (this.variant) {
            case 0:
                ((PauseRollVastManager) this.manager).sendTrackingAndMonitoringEvents(ad, z, TrackerEnum.CLIENT_CREATIVE_1Q);
                return;
            default:
                ((PrerollVastManager) this.manager).sendTrackingAndMonitoringEvents(ad, z, TrackerEnum.CLIENT_CREATIVE_1Q);
                return;
        }
    }

    @Override
    public final void onLogEvent(Map map) {
        // Both variants only log the event map and change no state.
        switch (this.variant) {
            case 0:
                NLog.printAdsLog(">>> LOG EVENT! Error? " + map);
                return;
            default:
                NLog.printAdsLog(">>> LOG EVENT! Error? " + map);
                return;
        }
    }

    @Override
    public final void onMidpoint(boolean z, boolean z2, Ad ad) {
        switch (this.variant) {
            case 0:
                ((PauseRollVastManager) this.manager).sendTrackingAndMonitoringEvents(ad, z, TrackerEnum.CLIENT_CREATIVE_2Q);
                return;
            default:
                ((PrerollVastManager) this.manager).sendTrackingAndMonitoringEvents(ad, z, TrackerEnum.CLIENT_CREATIVE_2Q);
                return;
        }
    }

    @Override
    public final void onThirdQuartile(boolean z, boolean z2, Ad ad) {
        switch (this.variant) {
            case 0:
                ((PauseRollVastManager) this.manager).sendTrackingAndMonitoringEvents(ad, z, TrackerEnum.CLIENT_CREATIVE_3Q);
                return;
            default:
                ((PrerollVastManager) this.manager).sendTrackingAndMonitoringEvents(ad, z, TrackerEnum.CLIENT_CREATIVE_3Q);
                return;
        }
    }
}
