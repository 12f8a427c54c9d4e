/*
 * Timer task that, on each run, pushes the current ad progress of one AdSession to every
 * VideoAdPlayer callback registered on that session.
 */
package ads.video;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TimerTask;

public final class AdProgressTask extends TimerTask {

    public final AdSession session;

    public AdProgressTask(AdSession session) {
        this.session = session;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        // The whole tick is skipped while the session has no source, because progress is read from
        // it; the cast throws if callbacks is not an ArrayList.
        if (this.session.sessionSource != null) {
            ArrayList arrayList = (ArrayList) this.session.callbacks;
            AdSession adSession = this.session;
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((VideoAdPlayer.VideoAdPlayerCallback) it.next()).onAdProgress(adSession.adMediaInfo, adSession.sessionSource.getAdProgress());
            }
        }
    }
}
