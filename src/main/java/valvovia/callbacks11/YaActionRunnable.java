/*
 * Runs ya.b for action 0, or ya.a for any other value, on a captured ya instance.
 */
package valvovia.callbacks11;

import com.inmobi.media.ya;

public final class YaActionRunnable implements Runnable {
    public final ya target;
    // Selects which callback run() invokes.
    public final int action;

    /**
     * Action comes before target in this constructor, the reverse of the other single-target
     * runnables in this package.
     */
    public YaActionRunnable(int action, ya target) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                ya.b(this.target);
                return;
            default:
                ya.a(this.target);
                return;
        }
    }
}
