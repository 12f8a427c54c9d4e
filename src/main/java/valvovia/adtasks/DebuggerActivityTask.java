/*
 * Implements the d_2.b_2 callback so one class can serve two activity types: a receives an
 * Activity, casts it to the type the selector expects, and passes it with the stored item and sdk
 * objects to a static m_2 method.
 */
package valvovia.adtasks;

import android.app.Activity;

import com.applovin.impl.d_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;

public final class DebuggerActivityTask implements d_2.b_2 {
    // Selects which callback this task runs.
    public final int classId;
    public final com.applovin.impl.j_2 item;
    public final com.applovin.impl.sdk.j_2 sdk;

    public DebuggerActivityTask(com.applovin.impl.j_2 item, com.applovin.impl.sdk.j_2 sdk, int classId) {
        this.classId = classId;
        this.item = item;
        this.sdk = sdk;
    }

    @Override // com.applovin.impl.d_2.b_2
    public final void a(Activity activity) {
        int classId = this.classId;
        switch (classId) {
            // Selector 0 expects a MaxDebuggerAdUnitDetailActivity; if a different Activity
            // arrives, the cast throws ClassCastException before m_2.b runs.
            case 0:
                {
                    MaxDebuggerAdUnitDetailActivity detailActivity = (MaxDebuggerAdUnitDetailActivity) activity;
                    com.applovin.impl.m_2.b(this.item, this.sdk, detailActivity);
                    return;
                }
            // Every non-zero selector takes this branch, so the caller must pass a
            // MaxDebuggerAdUnitWaterfallsListActivity or the cast fails the same way.
            default:
                {
                    MaxDebuggerAdUnitWaterfallsListActivity waterfallsActivity = (MaxDebuggerAdUnitWaterfallsListActivity) activity;
                    com.applovin.impl.m_2.c(this.item, this.sdk, waterfallsActivity);
                    return;
                }
        }
    }
}
