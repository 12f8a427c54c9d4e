/*
 * Receives a string through Android's ValueCallback interface and routes it to one static handler
 * chosen by the kind code, covering the player fragment's resize result, a post-time log and
 * several VPAID player and web view results.
 */
package valvovia.id0;

import android.webkit.ValueCallback;

import alnera.ru.ctv.hbbTeletarget.HbbTeletarget;

import ru.alnera.ads.ad.players.vpaid.VPaidVideoAdPlayer;
import ru.alnera.ads.ad.players.vpaid.webview.VPaidWebView;

import tv.alnera.hbb.ui.TvisPlayerFragment;

public final class StringResultCallback implements ValueCallback {
    public final int kind;

    /**
     * The callback holds no target object, so every handler it calls is static and gets only the
     * string.
     */
    public StringResultCallback(int i) {
        this.kind = i;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object value) {
        // A non-String value fails this cast; a null value passes through to the handler as null.
        String str = (String) value;
        switch (this.kind) {
            case 0:
                TvisPlayerFragment.onResizeResult(str);
                return;
            case 1:
                HbbTeletarget.logPostTime(str);
                return;
            case 2:
                VPaidVideoAdPlayer.onTimeUpdateScriptResult(str);
                return;
            case 3:
                VPaidVideoAdPlayer.logAdId(str);
                return;
            case 4:
                VPaidVideoAdPlayer.onLoadScriptResult(str);
                return;
            case 5:
                VPaidWebView.onPauseCommand(str);
                return;
            case 6:
                VPaidWebView.onResumeCommand(str);
                return;
            case 7:
                VPaidWebView.onStopCommand(str);
                return;
            case 8:
                VPaidWebView.onShowCommand(str);
                return;
            // Kind 9 and any value outside 0 to 8 end here.
            default:
                VPaidWebView.onAdVolumeSet(str);
                return;
        }
    }
}
