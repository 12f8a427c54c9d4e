/*
 * Binds one InterstitialAd to one event type, so the resulting consumer can later be handed an
 * EventListener. On accept it casts the input to that listener and calls the callback chosen by
 * the event type, always passing the captured ad.
 */
package valvovia.callbacks4;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;

/**
 * Forwards the interstitial event selected by {@link #eventType} to an {@link EventListener}.
 */
public final class InterstitialEventConsumer implements Consumer {
  /**
   * 0 means TTL expired, 1 clicked, 2 impression and 3 closed. Any other value, including a
   * negative one, calls onAdOpened.
   */
  public final int eventType;
  public final InterstitialAd ad;
  
  public InterstitialEventConsumer(InterstitialAd interstitialAd, int eventType) {
    this.eventType = eventType;
    this.ad = interstitialAd;
  }
  
  @Override
  public final void accept(Object input) {
    int type = this.eventType;
    EventListener listener = (EventListener)input;
    InterstitialAd interstitialAd = this.ad;
    switch (type) {
      default:
        listener.onAdOpened(interstitialAd);
        return;
      case 3:
        listener.onAdClosed(interstitialAd);
        return;
      case 2:
        listener.onAdImpression(interstitialAd);
        return;
      case 1:
        listener.onAdClicked(interstitialAd);
        return;
      // Case 0 breaks out of the switch so that it reaches the TTL expiry call below.
      case 0:
        break;
    } 
    listener.onAdTTLExpired(interstitialAd);
  }
}
