/*
 * Receives Yandex in-stream player callbacks for a PauseRollVastManager and turns them into
 * manager state changes and tracker events. Completion, skip and loading errors all finish through
 * handleYandexAdFinished, while not-prepared and source errors go through handleAdNotPrepared.
 * onAdStarted is the main state step: on the block's first ad it reports the block start, then it
 * either records the ad as started and counts it down, or stops and destroys the ads when showing
 * is not allowed.
 */
package valvovia.vastads;

import nsk.ads.sdk.library.adsmanagment.ads.adsmanagers.pauseroll.PauseRollVastManager;
import nsk.ads.sdk.library.adsmanagment.data.yandex.player.YPlayerEasy;
import nsk.ads.sdk.library.configurator.NskConfiguration;
import dat.sdk.library.configurator.enums.TrackerEnum;
import valvovia.yandexplayer.YandexPlayerHelper;

public final class YandexInstreamListenerImpl implements YPlayerEasy.YandexInstreamListener {
    public final PauseRollVastManager manager;

    public YandexInstreamListenerImpl(PauseRollVastManager pauseRollVastManager) {
        this.manager = pauseRollVastManager;
    }

    @Override
    public final void getDurationOnYandexPlayer(long j) {
        // Duration reports are handed to YandexPlayerHelper together with this listener.
        YandexPlayerHelper.getDurationOnYandexPlayer(this, j);
    }

    @Override
    public final void onAResumed() {
    }

    @Override
    public final void onAdCompleted() {
        PauseRollVastManager pauseRollVastManager = this.manager;
        // The finish handler runs before CLIENT_CREATIVE_END is sent.
        PauseRollVastManager.handleYandexAdFinished(pauseRollVastManager);
        pauseRollVastManager.sendYandexTrackerEvent(TrackerEnum.CLIENT_CREATIVE_END);
    }

    @Override
    public final void onAdFirstQuartile() {
        this.manager.sendYandexTrackerEvent(TrackerEnum.CLIENT_CREATIVE_1Q);
    }

    @Override
    public final void onAdLoadingError() {
        // Loading errors and skips finish the ad the same way as completion but send no tracker
        // event.
        PauseRollVastManager.handleYandexAdFinished(this.manager);
    }

    @Override
    public final void onAdMidQuartile() {
        this.manager.sendYandexTrackerEvent(TrackerEnum.CLIENT_CREATIVE_2Q);
    }

    @Override
    public final void onAdNotPrepared() {
        PauseRollVastManager.handleAdNotPrepared(this.manager);
    }

    @Override
    public final void onAdSkipped() {
        PauseRollVastManager.handleYandexAdFinished(this.manager);
    }

    @Override
    public final void onAdSourceError() {
        PauseRollVastManager pauseRollVastManager = this.manager;
        // A source error is handled only while isFirstAdsPlaying is true; at any other time it is
        // ignored.
        if (pauseRollVastManager.isFirstAdsPlaying) {
            PauseRollVastManager.handleAdNotPrepared(pauseRollVastManager);
        }
    }

    @Override
    public final void onAdStarted() {
        PauseRollVastManager pauseRollVastManager = this.manager;
        // isFirstStartAd is cleared before CLIENT_AD_BLOCK_START and CONTENT_END are sent, so only
        // the block's first start reports them.
        if (pauseRollVastManager.isFirstStartAd.get()) {
            pauseRollVastManager.isFirstStartAd.set(false);
            NskConfiguration.sendEvent(TrackerEnum.CLIENT_AD_BLOCK_START, null);
            pauseRollVastManager.setIsBlockPlaying(true);
            NskConfiguration.sendEvent(TrackerEnum.CONTENT_END, null);
        }
        // When ads are allowed, the manager is marked as started, isFirstAdsPlaying and
        // isYandexManagerLoaded are cleared, spotId advances and adsCount goes down by one.
        if (pauseRollVastManager.adsIsNowAllow) {
            pauseRollVastManager.isAdStarted = true;
            pauseRollVastManager.isFirstAdsPlaying = false;
            pauseRollVastManager.isYandexManagerLoaded = false;
            pauseRollVastManager.spotId++;
            pauseRollVastManager.adsCount--;
            // Another load is attempted only while ads remain. For example, adsCount 2 becomes 1
            // and triggers a load, while 1 becomes 0 and does not.
            if (pauseRollVastManager.adsCount > 0) {
                pauseRollVastManager.attemptLoadAdsAfterShow();
            }
            pauseRollVastManager.vastAdsIsPlayingNow(true);
            pauseRollVastManager.sendYandexTrackerEvent(TrackerEnum.CLIENT_CREATIVE_START);
            return;
        }
        // When ads are not allowed, the started ad is stopped and destroyed and no creative-start
        // event is sent, although the block-start events above may already have gone out.
        pauseRollVastManager.stopAds();
        pauseRollVastManager.destroyAds();
    }

    @Override
    public final void onAdThirdQuartile() {
        this.manager.sendYandexTrackerEvent(TrackerEnum.CLIENT_CREATIVE_3Q);
    }

    @Override
    public final void onYPlayerAdPrepared() {
        // Readiness is handed to YandexPlayerHelper together with this listener.
        YandexPlayerHelper.onYPlayerAdPrepared(this);
    }

    @Override
    public final void onYandexPlayingError() {
    }
}
