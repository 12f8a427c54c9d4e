/*
 * Turns one generic Consumer into many different two-argument callbacks. The constructor captures
 * a target, a value and a kind number. Each later accept call switches on that kind, casts target,
 * value and the accepted input to the types that branch expects, and either calls a static helper
 * with all three or acts on them directly. Kind 0 reports an interstitial ad error to the accepted
 * listener. Any kind outside 0 to 25 goes to the default branch. Because every branch casts, an
 * object built with mismatched arguments fails with ClassCastException when accept runs, not at
 * construction.
 */
package valvovia.callbacks4;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import com.iab.omid.library.smaato.adsession.media.MediaEvents;
import com.smaato.sdk.banner.view.BannerViewDelegate;
import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.browser.BrowserView;
import com.smaato.sdk.core.csm.Network;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.OMVideoViewabilityTracker;
import com.smaato.sdk.core.openmeasurement.VideoProps;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmBaseDelegate;
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.presenter.ResizeParams;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.ad.VerificationResourceMapper;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.parser.ArrayXmlClassParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.parser.VastBeaconParser;
import com.smaato.sdk.video.vast.parser.VerificationParser;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import valvovia.browser.BrowserComponent;
import valvovia.browser.BrowserContext;
import valvovia.browser.BrowserModel;
import valvovia.delayed.DelayedAction;
import valvovia.mraid.MraidComponent;

/**
 * Consumer that applies the action selected by {@link #kind} to the accepted value,
 * using the captured {@link #target} and {@link #value}.
 */
public final class ActionConsumer implements Consumer {
  /**
   * Chooses the branch in accept. Values 0 to 25 each have their own case, and any other value,
   * including a negative one, takes the default branch.
   */
  public final int kind;
  
  /**
   * Its runtime type depends on kind, for example a DelayedAction for kind 19 or an InterstitialAd
   * for kind 0.
   */
  public final Object target;
  
  /**
   * Its runtime type also depends on kind, for example a Handler for kind 19, a url String for
   * kind 14 or an Intent for kind 13.
   */
  public final Object value;
  
  /**
   * The parameter order is target, value, kind, and no argument is checked here.
   */
  public ActionConsumer(Object target, Object value, int kind) {
    this.kind = kind;
    this.target = target;
    this.value = value;
  }
  
  @Override
  public final void accept(Object input) {
    switch (this.kind) {
      default:
        // Reached by any kind not listed below. Target is read as a HashMap, value as a
        // Verification and input as a JavaScriptResource.
        VerificationResourceMapper.a((HashMap)this.target, (Verification)this.value, (JavaScriptResource)input);
        return;
      case 25:
        BaseWebViewClient.b((WebResourceError)this.target, (WebResourceRequest)this.value, (BaseWebViewClient.WebViewClientCallback)input);
        return;
      // The clicked flag is read from the target's field each time accept runs, so it reflects the
      // state at that moment, not at construction.
      case 24:
        ((RichMediaWebView.Callback)input).handleMraidUrl((String)this.value, ((com.smaato.sdk.richmedia.widget.g_2)this.target).a.clicked);
        return;
      case 23:
        RichMediaAdContentView.b((RichMediaAdContentView)this.target, (RichMediaWebView)this.value, (ResizeParams)input);
        return;
      // The expand properties are fetched from the target's host on every call, so later changes
      // to them are picked up.
      case 22:
        ((BiConsumer)input).accept((String)this.value, ((MraidComponent)this.target).host.mraidJsProperties.getExpandProperties());
        return;
      // A new ResizeParams is built from the two captured rectangles on each call and passed to
      // the accepted consumer.
      case 21:
        ((Consumer)input).accept(new ResizeParams((Rect)this.target, (Rect)this.value));
        return;
      // The orientation properties are applied with the context of the accepted content view.
      case 20:
        ((MraidComponent)this.target).host.orientationManager.applyOrientationProperties(((RichMediaAdContentView)input).getContext(), (MraidOrientationProperties)this.value);
        return;
      // Removes the posted runnable from the handler first and then clears the pending task, so
      // the DelayedAction no longer refers to a task that was cancelled.
      case 19:
        ((Handler)this.value).removeCallbacks((Runnable)input);
        ((DelayedAction)this.target).pendingTask = null;
        return;
      case 18:
        RewardedAdEventListenerNotifications.f((com.smaato.sdk.rewarded.EventListener)input, (RewardedAdEventListenerNotifications)this.target, (Throwable)this.value);
        return;
      case 17:
        VastElementPresenterImpl.a((VastElementPresenterImpl)this.target, (VastElementException)this.value, (VastElementPresenter.Listener)input);
        return;
      case 16:
        RewardedCsmAdLoader.c((RewardedCsmAdLoader)this.target, (Network)this.value, (InterstitialCsmBaseDelegate)input);
        return;
      case 15:
        OMVideoViewabilityTracker.b((OMVideoViewabilityTracker)this.target, (VideoProps)this.value, (MediaEvents)input);
        return;
      // The url is logged, checked for null and stored on the browser model before the model's web
      // view is asked to load it.
      case 14: {
        BrowserView browserView = (BrowserView)input;
        BrowserContext browserContext = ((BrowserComponent)this.target).browserContext;
        String str = (String)this.value;
        browserContext.logger.debug(LogDomain.BROWSER, "Redirecting to other url: %s", str);
        BrowserModel browserModel = browserContext.browserModel;
        Objects.requireNonNull(str, "Parameter url cannot be null for BrowserModel::load");
        browserModel.url = str;
        Objects.requireNonNull(browserModel.webView).loadUrl(str);
        return;
      }
      // The intent's string form is logged before the accepted browser view is asked to open the
      // external app.
      case 13: {
        BrowserView browserView = (BrowserView)input;
        Intent intent = (Intent)this.value;
        ((BrowserComponent)this.target).browserContext.logger.debug(LogDomain.BROWSER, "Redirecting to the external app: %s", intent.toString());
        browserView.redirectToExternalApp(intent);
        return;
      }
      case 12:
        SmaatoSdkViewModel.e((SmaatoSdkViewModel)this.target, (Consumer)this.value, (Boolean)input);
        return;
      case 11:
        SmaatoSdkViewDelegate.a((SmaatoSdkViewDelegate)this.target, (AdContentView)this.value, (Boolean)input);
        return;
      case 10:
        VastEventTracker.a((VastEventTracker)this.target, (PlayerState)this.value, (List)input);
        return;
      case 9:
        VerificationParser.g((List)this.target, (List<String>)this.value, (ParseResult)input);
        return;
      case 8:
        VerificationParser.b((Verification.Builder)this.target, (List<String>)this.value, (ParseResult)input);
        return;
      case 7:
        VastBeaconParser.a((VastBeaconParser)this.target, (ArrayList)this.value, (Exception)input);
        return;
      case 6:
        RegistryXmlParser.d((String)this.target, (Exception)this.value, (Consumer)input);
        return;
      case 5:
        ArrayXmlClassParser.a((ArrayXmlClassParser)this.target, (ArrayList)this.value, (Exception)input);
        return;
      case 4:
        BannerViewModel.i((BannerViewModel)this.target, (BannerError)this.value, (BannerView)input);
        return;
      case 3:
        BannerViewModel.l((BannerViewModel)this.target, (Consumer)this.value, (Boolean)input);
        return;
      case 2:
        BannerViewDelegate.e((BannerViewDelegate)this.target, (AdContentView)this.value, (BannerView)input);
        return;
      case 1:
        InterstitialCsmBaseDelegate interstitialCsmBaseDelegate = (InterstitialCsmBaseDelegate)input;
        InterstitialCsmAdLoader.a((InterstitialCsmAdLoader)this.target, (Network)this.value, interstitialCsmBaseDelegate);
        return;
      // Breaks out of the switch instead of returning, so kind 0 reaches the error report after
      // the switch.
      case 0:
        break;
    } 
    ((EventListener)input).onAdError((InterstitialAd)this.target, (InterstitialError)this.value);
  }
}
