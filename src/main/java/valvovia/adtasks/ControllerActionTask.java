/*
 * A Runnable that holds a t5 target and, when run, passes it to t5.e for selector 0 or to t5.f for
 * every other value, so selectors of 1 and 5 both end up in f.
 */
package valvovia.adtasks;

import com.applovin.impl.t5;

public final class ControllerActionTask implements Runnable {
    // Selects which callback this task runs.
    public final int classId;
    public final t5 target;

    public ControllerActionTask(t5 target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int classId = this.classId;
        switch (classId) {
            case 0:
                t5.e(this.target);
                return;
            default:
                t5.f(this.target);
                return;
        }
    }
}
