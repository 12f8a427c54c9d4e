/*
 * Packs many unrelated one-step callbacks into one Consumer. The kind given at construction picks
 * a branch, and the accepted object is cast to whatever that branch needs, so each kind works only
 * with its matching argument type. Branches cover the ad view's progress indicator, and presenter
 * events that trigger VAST events, notify listeners and step the state machine. Others handle
 * teardown and volume of a d_2 player holder and browser actions such as web view navigation,
 * cookie sync and link copy. Any kind above 28 treats the object as a VideoPlayerView.
 */
package valvovia.vastplayer;

import android.content.ClipData;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.smaato.sdk.core.browser.BrowserModel$Callback;
import com.smaato.sdk.core.browser.BrowserView;
import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.browser.SmaatoCookieManager;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.WebViewHelperUtil;
import com.smaato.sdk.video.ad.VastPlayerListenerEvent;
import com.smaato.sdk.video.vast.model.VastEvent;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

import valvovia.actions.EventAction;
import valvovia.browser.BrowserContext;
import valvovia.browser.BrowserSession;

public final class ViewActionConsumer implements Consumer {
    /**
     * Set at construction and final, so one instance always performs the same action.
     */
    public final int kind;

    public ViewActionConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        // kind selects which action is applied to the consumed object
        switch (this.kind) {
            // Kinds 0 and 1 both show the progress indicator on a VastVideoAdPlayerView and behave
            // the same.
            case 0:
                ((VastVideoAdPlayerView) obj).showProgressIndicator(true);
                return;
            case 1:
                ((VastVideoAdPlayerView) obj).showProgressIndicator(true);
                return;
            // Kinds 2 and 3 both hide the indicator; PresenterActionRunnable hands them to
            // onNotNull.
            case 2:
                ((VastVideoAdPlayerView) obj).showProgressIndicator(false);
                return;
            case 3:
                ((VastVideoAdPlayerView) obj).showProgressIndicator(false);
                return;
            case 4: {
                // Kinds 4 to 8 reach the presenter by casting the PresenterSource to
                // PresenterHolder, so any other PresenterSource type throws ClassCastException.
                VastVideoPlayerPresenter vastVideoPlayerPresenter = ((PresenterHolder) ((PresenterSource) obj)).presenter;
                vastVideoPlayerPresenter.logger.debug(LogDomain.VAST, "onVideoSkipped", new Object[0]);
                com.smaato.sdk.video.vast.vastplayer.a_2 videoPlayerModel = vastVideoPlayerPresenter.videoPlayerModel;
                // For a skip, SKIP is triggered first, then the listener is notified, then b
                // receives the skipped event.
                videoPlayerModel.a.triggerEventByName(VastEvent.SKIP, videoPlayerModel.a());
                // c.get() may yield null; onNotNull then skips EventAction(23) instead of failing.
                Objects.onNotNull((VastVideoPlayer.EventListener) videoPlayerModel.c.get(), new EventAction(23));
                videoPlayerModel.b(VastPlayerListenerEvent.SMAATO_VIDEO_SKIPPED);
                // The state machine moves only after every skip notification has gone out.
                vastVideoPlayerPresenter.vastVideoPlayerStateMachine.onEvent(PresenterState.VIDEO_SKIPPED);
                return;
            }
            case 5: {
                VastVideoPlayerPresenter vastVideoPlayerPresenter = ((PresenterHolder) ((PresenterSource) obj)).presenter;
                vastVideoPlayerPresenter.logger.debug(LogDomain.VAST, "onVideoPaused", new Object[0]);
                com.smaato.sdk.video.vast.vastplayer.a_2 videoPlayerModel = vastVideoPlayerPresenter.videoPlayerModel;
                // Pause follows the same order as skip (event, listener, then b) but leaves the
                // state machine alone.
                videoPlayerModel.a.triggerEventByName(VastEvent.PAUSE, videoPlayerModel.a());
                Objects.onNotNull((VastVideoPlayer.EventListener) videoPlayerModel.c.get(), new EventAction(25));
                videoPlayerModel.b(VastPlayerListenerEvent.SMAATO_VIDEO_PAUSED);
                return;
            }
            case 6: {
                VastVideoPlayerPresenter vastVideoPlayerPresenter = ((PresenterHolder) ((PresenterSource) obj)).presenter;
                // Error is logged at error level and sends no EventAction; d receives the fixed
                // value 400 before the state machine gets ERROR.
                vastVideoPlayerPresenter.logger.error(LogDomain.VAST, "onVideoError", new Object[0]);
                vastVideoPlayerPresenter.videoPlayerModel.d(400);
                vastVideoPlayerPresenter.vastVideoPlayerStateMachine.onEvent(PresenterState.ERROR);
                return;
            }
            case 7: {
                VastVideoPlayerPresenter vastVideoPlayerPresenter = ((PresenterHolder) ((PresenterSource) obj)).presenter;
                vastVideoPlayerPresenter.logger.debug(LogDomain.VAST, "onVideoCompleted", new Object[0]);
                com.smaato.sdk.video.vast.vastplayer.a_2 videoPlayerModel = vastVideoPlayerPresenter.videoPlayerModel;
                // Completion notifies the listener before triggering COMPLETE, the reverse of skip
                // and pause.
                Objects.onNotNull((VastVideoPlayer.EventListener) videoPlayerModel.c.get(), new EventAction(26));
                videoPlayerModel.a.triggerEventByName(VastEvent.COMPLETE, videoPlayerModel.a());
                videoPlayerModel.b(VastPlayerListenerEvent.SMAATO_VIDEO_COMPLETED);
                VastVideoAdPlayerView vastVideoAdPlayerView = null;
                // Unlike PresenterActionRunnable, this branch checks the reference field itself
                // for null as well as the view it returns.
                if (vastVideoPlayerPresenter.vastVideoPlayerViewReference != null) {
                    vastVideoAdPlayerView = (VastVideoAdPlayerView) vastVideoPlayerPresenter.vastVideoPlayerViewReference.get();
                }
                if (!(vastVideoAdPlayerView == null || vastVideoAdPlayerView.getIconView() == null)) {
                    // 8 is View.GONE, so the icon view also stops taking space in the layout.
                    vastVideoAdPlayerView.getIconView().setVisibility(8);
                }
                // VIDEO_COMPLETED is sent last, after the icon is hidden.
                vastVideoPlayerPresenter.vastVideoPlayerStateMachine.onEvent(PresenterState.VIDEO_COMPLETED);
                return;
            }
            case 8: {
                VastVideoPlayerPresenter vastVideoPlayerPresenter = ((PresenterHolder) ((PresenterSource) obj)).presenter;
                vastVideoPlayerPresenter.logger.debug(LogDomain.VAST, "onVideoResumed", new Object[0]);
                // Resume steps the state machine with RESUME before any event or listener call,
                // unlike skip and completion, where it moves last.
                vastVideoPlayerPresenter.vastVideoPlayerStateMachine.onEvent(PresenterState.RESUME);
                com.smaato.sdk.video.vast.vastplayer.a_2 videoPlayerModel = vastVideoPlayerPresenter.videoPlayerModel;
                videoPlayerModel.a.triggerEventByName(VastEvent.RESUME, videoPlayerModel.a());
                Objects.onNotNull((VastVideoPlayer.EventListener) videoPlayerModel.c.get(), new EventAction(27));
                videoPlayerModel.b(VastPlayerListenerEvent.SMAATO_VIDEO_RESUMED);
                return;
            }
            case 9: {
                com.smaato.sdk.video.vast.vastplayer.d_2 videoPlayerPresenter = (com.smaato.sdk.video.vast.vastplayer.d_2) obj;
                // Kind 4 runs on e only when e is non-null and casts it to PresenterHolder, so the
                // skip path fires before g is cleared and the player is stopped.
                Objects.onNotNull(videoPlayerPresenter.e, new ViewActionConsumer(4));
                videoPlayerPresenter.g.clear();
                VideoPlayer videoPlayer = videoPlayerPresenter.a;
                videoPlayer.stop();
                videoPlayer.release();
                return;
            }
            case 10: {
                VideoPlayer videoPlayer = ((com.smaato.sdk.video.vast.vastplayer.d_2) obj).a;
                // toggles between muted and full volume
                videoPlayer.setVolume(videoPlayer.getCurrentVolume() == 0.0f ? 1.0f : 0.0f);
                return;
            }
            case 11:
                ((com.smaato.sdk.video.vast.vastplayer.d_2) obj).g.clear();
                return;
            case 12:
                ((BrowserModel$Callback) obj).onRenderProcessGone();
                return;
            case 13:
                ((BrowserView) obj).closeBrowser();
                return;
            case 14:
                // Kinds 14 and 28 both hand a DiRegistry to a static helper: DiBrowserLayer here,
                // and OMViewabilityPlugin for 28.
                DiBrowserLayer.c((DiRegistry) obj);
                return;
            case 15:
                WebViewHelperUtil.resetAndDestroyWebViewSafely((WebView) obj);
                return;
            case 16:
                ((BrowserContext) obj).browserView = null;
                return;
            case 17:
                SmaatoSdkBrowserActivity.b((ProgressBar) obj);
                return;
            case 18:
                // Kinds 18 and 22 resume and pause the session's web view, pairing with kinds 19
                // and 21 for cookie sync.
                Objects.requireNonNull(((BrowserContext) obj).model.webView).onResume();
                return;
            case 19:
                ((BrowserContext) obj).model.cookieManager.startSync();
                return;
            case 20:
                SmaatoSdkBrowserActivity.i((ProgressBar) obj);
                return;
            case 21: {
                SmaatoCookieManager smaatoCookieManager = ((BrowserContext) obj).model.cookieManager;
                smaatoCookieManager.stopSync();
                smaatoCookieManager.forceCookieSync();
                return;
            }
            case 22:
                Objects.requireNonNull(((BrowserContext) obj).model.webView).onPause();
                return;
            case 23: {
                BrowserContext browserContext = (BrowserContext) obj;
                LogDomain logDomain = LogDomain.BROWSER;
                BrowserSession browserSession = browserContext.model;
                // A missing url is only logged; the branch goes on and puts a null text in the
                // clip.
                if (browserSession.url == null) {
                    browserSession.logger.error(logDomain, "Internal error: loadUrl() was not called", new Object[0]);
                }
                ClipData newPlainText = ClipData.newPlainText(null, browserSession.url);
                browserContext.clipboardManager.setPrimaryClip(newPlainText);
                browserContext.logger.debug(logDomain, "Link copied", new Object[0]);
                return;
            }
            case 24:
                // Kinds 24 to 26 reload the session's web view or move it back or forward, each
                // passing it through requireNonNull first.
                Objects.requireNonNull(((BrowserContext) obj).model.webView).reload();
                return;
            case 25:
                Objects.requireNonNull(((BrowserContext) obj).model.webView).goBack();
                return;
            case 26:
                Objects.requireNonNull(((BrowserContext) obj).model.webView).goForward();
                return;
            case 27: {
                BrowserContext browserContext = (BrowserContext) obj;
                // Handing the url off requires an attached browser view, which kind 16 sets to
                // null.
                if (browserContext.browserView != null) {
                    LogDomain logDomain = LogDomain.BROWSER;
                    BrowserSession browserSession = browserContext.model;
                    if (browserSession.url == null) {
                        browserSession.logger.error(logDomain, "Internal error: loadUrl() was not called", new Object[0]);
                    }
                    String url = browserSession.url;
                    if (url != null) {
                        // The url is handed off first and the browser closed after, both only when
                        // the url is non-null; a null url leaves the browser open.
                        browserContext.urlHandler.handleUrlOnBackGround(url, null, null);
                        browserContext.browserView.closeBrowser();
                        return;
                    }
                    return;
                }
                return;
            }
            case 28:
                OMViewabilityPlugin.c((DiRegistry) obj);
                return;
            default:
                // Every kind above 28, and any negative kind, lands here and casts the argument to
                // VideoPlayerView.
                VastVideoAdPlayerView.a((VideoPlayerView) obj);
                return;
        }
    }
}
