/*
 * Runnable that stores a target, four further arguments and a boolean so that one load-related
 * callback can run later. run() chooses one of six branches by kind. Kinds 1 and 2 call
 * onLoadError on the event listener of the holder's owner, for media3 and ExoPlayer 2 types
 * respectively, and unpack payload as a Pair. Kinds 0, 3 and 4 and the default instead pass
 * everything to static methods of the beacon worker, the ExoPlayer 2 dispatcher, sw0.a_2 and the
 * media3 dispatcher.
 */
package valvovia.tasks;

import android.net.Uri;
import android.util.Pair;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import com.yandex.android.beacon.SendBeaconWorkerImpl;
import com.yandex.android.net.CookieStorage;
import com.yandex.mobile.ads.impl.as0;
import com.yandex.mobile.ads.impl.hw0;
import com.yandex.mobile.ads.impl.sw0;

import java.io.IOException;
import java.util.Map;

import valvovia.exosource.ExoDrmEventHolder;
import valvovia.playback2.DrmEventHolder;

import org.json.JSONObject;

public final class MediaLoadErrorTask implements Runnable {
    // Selects which callback run() forwards the stored arguments to.
    public final int kind;
    /**
     * The argument fields are typed Object because their meaning changes with kind, and the field
     * names fit the load-error cases best.
     */
    public final Object target;
    public final Object payload;
    public final Object loadInfo;
    public final Object mediaData;
    public final Object detail;
    /**
     * In the onLoadError cases this fills the library's wasCanceled argument.
     */
    public final boolean flag;

    public MediaLoadErrorTask(Object target, Object payload, Object loadInfo, Object mediaData, Object detail, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.loadInfo = loadInfo;
        this.mediaData = mediaData;
        this.detail = detail;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each branch casts the fields to its callee's types, so a kind paired with fields of
        // other types fails with ClassCastException when run() executes, not at construction.
        switch (this.kind) {
            case 0:
                // For kind 0, loadInfo holds a Map, mediaData a CookieStorage and detail a
                // JSONObject.
                SendBeaconWorkerImpl.c((SendBeaconWorkerImpl) this.target, (Uri) this.payload, (Map) this.loadInfo, (CookieStorage) this.mediaData, (JSONObject) this.detail, this.flag);
                return;
            // The owner's listener is read when run() executes, not when the task is built. The
            // Pair's first element is unboxed to the int window index, so a null there throws
            // NullPointerException.
            case 1:
                ((DrmEventHolder) this.target).owner.eventListener.onLoadError(((Integer) ((Pair) this.payload).first).intValue(), (MediaSource.MediaPeriodId) ((Pair) this.payload).second, (LoadEventInfo) this.loadInfo, (MediaLoadData) this.mediaData, (IOException) this.detail, this.flag);
                return;
            // Unpacks payload as kind 1 does, but with ExoPlayer 2 classes; mixing the two
            // libraries' objects makes a cast fail.
            case 2:
                ((ExoDrmEventHolder) this.target).owner.eventListener.onLoadError(((Integer) ((Pair) this.payload).first).intValue(), (com.google.android.exoplayer2.source.MediaSource.MediaPeriodId) ((Pair) this.payload).second, (com.google.android.exoplayer2.source.LoadEventInfo) this.loadInfo, (com.google.android.exoplayer2.source.MediaLoadData) this.mediaData, (IOException) this.detail, this.flag);
                return;
            // Here the dispatcher is the target and payload is the listener itself, not a Pair.
            case 3:
                com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher.b((com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher) this.target, (com.google.android.exoplayer2.source.MediaSourceEventListener) this.payload, (com.google.android.exoplayer2.source.LoadEventInfo) this.loadInfo, (com.google.android.exoplayer2.source.MediaLoadData) this.mediaData, (IOException) this.detail, this.flag);
                return;
            // Kind 4 expects sw0.a_2, sw0, as0 and hw0 instances in the first four fields.
            case 4:
                sw0.a_2.d((sw0.a_2) this.target, (sw0) this.payload, (as0) this.loadInfo, (hw0) this.mediaData, (IOException) this.detail, this.flag);
                return;
            // Any other kind, including 5 and negative values, goes to the media3 dispatcher with
            // payload as the listener.
            default:
                MediaSourceEventListener.EventDispatcher.f((MediaSourceEventListener.EventDispatcher) this.target, (MediaSourceEventListener) this.payload, (LoadEventInfo) this.loadInfo, (MediaLoadData) this.mediaData, (IOException) this.detail, this.flag);
                return;
        }
    }
}
