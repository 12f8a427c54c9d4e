/*
 * Captures a string, a boolean, an N4 and an L1 and forwards all four, in that order, to h2.a for
 * action 0 or h2.b otherwise. Nothing is checked or transformed before the call.
 */
package valvovia.callbacks11;

import com.inmobi.media.L1;
import com.inmobi.media.N4;
import com.inmobi.media.h2;

public final class TextFlagNodeRunnable implements Runnable {
    public final String text;
    public final boolean flag;
    public final N4 node;
    public final L1 handler;
    // Selects which callback run() invokes.
    public final int action;

    /**
     * Action is the last constructor parameter, after the four forwarded values.
     */
    public TextFlagNodeRunnable(String text, boolean flag, N4 node, L1 handler, int action) {
        this.action = action;
        this.text = text;
        this.flag = flag;
        this.node = node;
        this.handler = handler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                h2.a(this.text, this.flag, this.node, this.handler);
                return;
            default:
                h2.b(this.text, this.flag, this.node, this.handler);
                return;
        }
    }
}
