/*
 * Lets the main ads manager post work as plain Runnables: the constructor fixes the manager and an
 * action number, and run() hands that manager to the static manager task or to the dat-playing,
 * nsk-playing or dat module init handler.
 */
package valvovia.adsrolls;

import ru.alnera.ads.slots.MainAdsManager;
import ru.alnera.ads.slots.MainAdsManager$1$datPlaying$1;
import ru.alnera.ads.slots.MainAdsManager$1$nskPlaying$1;
import ru.alnera.ads.slots.MainAdsManager$initDatModule$1$1$1$1;

// Runs one of the main ads manager's deferred tasks, selected by action.
public final class MainAdsRunnable implements Runnable {
    public final int action;
    public final MainAdsManager mainAdsManager;

    public MainAdsRunnable(MainAdsManager mainAdsManager, int i) {
        this.action = i;
        this.mainAdsManager = mainAdsManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        MainAdsManager mainAdsManager = this.mainAdsManager;
        switch (i) {
            case 0:
                MainAdsManager.runManagerTask(mainAdsManager);
                return;
            case 1:
                MainAdsManager$1$datPlaying$1.onDatPlaying(mainAdsManager);
                return;
            case 2:
                MainAdsManager$1$nskPlaying$1.onNskPlaying(mainAdsManager);
                return;
            // Any action other than 0, 1 and 2, negatives included, runs the dat module init
            // handler.
            default:
                MainAdsManager$initDatModule$1$1$1$1.onDatModuleInit(mainAdsManager);
                return;
        }
    }
}
