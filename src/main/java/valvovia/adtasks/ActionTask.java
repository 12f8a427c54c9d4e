/*
 * Packs a t1 target and an int selector into a Runnable; run passes the stored target to the
 * static t1 method that the selector picks, and both fields are fixed at construction.
 */
package valvovia.adtasks;

import com.applovin.impl.t1;

public final class ActionTask implements Runnable {
    // Selects which callback this task runs.
    public final int classId;
    public final t1 target;

    public ActionTask(t1 target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int classId = this.classId;
        // Values 0 to 5 each map to one method; any other value, such as 6 or -1, falls to the
        // default and calls A.
        switch (classId) {
            case 0:
                t1.C(this.target);
                return;
            case 1:
                t1.G(this.target);
                return;
            case 2:
                t1.I(this.target);
                return;
            case 3:
                t1.H(this.target);
                return;
            case 4:
                t1.B(this.target);
                return;
            case 5:
                t1.z(this.target);
                return;
            default:
                t1.A(this.target);
                return;
        }
    }
}
