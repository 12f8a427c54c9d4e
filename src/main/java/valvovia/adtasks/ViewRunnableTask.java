/*
 * Holds a g_2 target and a Runnable and, when run, hands both to one of three static p1 methods
 * selected by the stored int; the wrapped Runnable is not run here directly, only passed along.
 */
package valvovia.adtasks;

import com.applovin.impl.p1;

public final class ViewRunnableTask implements Runnable {
    // Selects which callback this task runs.
    public final int classId;
    public final com.applovin.impl.adview.g_2 target;
    public final Runnable runnable;

    public ViewRunnableTask(com.applovin.impl.adview.g_2 target, Runnable runnable, int classId) {
        this.classId = classId;
        this.target = target;
        this.runnable = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int classId = this.classId;
        // 0 selects d, 1 selects f, everything else h.
        switch (classId) {
            case 0:
                p1.d(this.target, this.runnable);
                return;
            case 1:
                p1.f(this.target, this.runnable);
                return;
            default:
                p1.h(this.target, this.runnable);
                return;
        }
    }
}
