/*
 * Acts as a View.OnClickListener that forwards each click, together with the clicked View, to one
 * of two static n_2 methods picked by the selector stored alongside the n_2 owner.
 */
package valvovia.adtasks;

import android.view.View;

public final class OnClickTask implements View.OnClickListener {
    // Selects which callback this task runs.
    public final int classId;
    public final com.applovin.impl.n_2 owner;

    public OnClickTask(com.applovin.impl.n_2 owner, int classId) {
        this.classId = classId;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int classId = this.classId;
        // Selector 0 calls a; any other value calls b.
        switch (classId) {
            case 0:
                com.applovin.impl.n_2.a(this.owner, view);
                return;
            default:
                com.applovin.impl.n_2.b(this.owner, view);
                return;
        }
    }
}
