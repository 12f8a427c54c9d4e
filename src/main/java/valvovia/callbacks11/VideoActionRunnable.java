/*
 * Runs v8.a for action 0, or v8.b for any other action, on a captured v8 instance.
 */
package valvovia.callbacks11;

import com.inmobi.media.v8;

public final class VideoActionRunnable implements Runnable {
    /**
     * v8 is also the type that VideoSizeListener casts its view to in its default branch.
     */
    public final v8 target;
    // Selects which callback run() invokes.
    public final int action;

    public VideoActionRunnable(v8 target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                v8.a(this.target);
                return;
            default:
                v8.b(this.target);
                return;
        }
    }
}
