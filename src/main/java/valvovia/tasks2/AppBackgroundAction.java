/*
 * Runs one pause or unpause step on the owner listener's AppBackgroundAwareHandler.
 */
package valvovia.tasks2;

public final class AppBackgroundAction implements Runnable {
    /**
     * 0 unpauses; any other value pauses, and AppBackgroundListener passes 1 for that.
     */
    public final int kind;
    public final AppBackgroundListener owner;

    public AppBackgroundAction(AppBackgroundListener appBackgroundListener, int kind) {
        this.kind = kind;
        this.owner = appBackgroundListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.handler.unpauseAction();
                return;
            default:
                this.owner.handler.pauseAction();
                return;
        }
    }
}
