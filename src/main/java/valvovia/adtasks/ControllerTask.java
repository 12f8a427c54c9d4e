/*
 * Defers a call on a q1 target: run passes the stored target to q1.A when the selector is 0, to
 * q1.z when it is 1, and to q1.B for any other value such as 2 or -3.
 */
package valvovia.adtasks;

import com.applovin.impl.q1;

public final class ControllerTask implements Runnable {
    // Selects which callback this task runs.
    public final int classId;
    public final q1 target;

    public ControllerTask(q1 target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int classId = this.classId;
        switch (classId) {
            case 0:
                q1.A(this.target);
                return;
            case 1:
                q1.z(this.target);
                return;
            default:
                q1.B(this.target);
                return;
        }
    }
}
