/*
 * Defers one of two ExitRollManager static routines onto a Runnable: kind 0 runs runDeferredTask,
 * and any other kind runs runDeferredFollowUp, both on the same manager.
 */
package valvovia.lc0;

import ru.alnera.ads.slots.exitroll.ExitRollManager;

public final class ExitRollTask implements Runnable {
    public final int kind;
    public final ExitRollManager manager;

    public ExitRollTask(ExitRollManager exitRollManager, int kind) {
        this.kind = kind;
        this.manager = exitRollManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ExitRollManager.runDeferredTask(this.manager);
                return;
            default:
                ExitRollManager.runDeferredFollowUp(this.manager);
                return;
        }
    }
}
