/*
 * Callback contract through which an ad player reports ad events, progress, completion, errors and
 * skips.
 */
package ads.video;

public interface AdPlayerListener {
    void onAdEvent(String adEvent);
    void onAdProgress(String url, double progress);
    void onAdComplete(String url);
    void onAdError(String errorCode);
    void onAdSkip(String url);
}
