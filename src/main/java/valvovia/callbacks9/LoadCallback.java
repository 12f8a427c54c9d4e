/*
 * Adapts the v_2.b_2 callback into a call on l_2.a. The loader is the receiver, six more values
 * are captured at construction, and the entry and string that arrive with each callback are
 * appended after them.
 */
package valvovia.callbacks9;

import android.content.Context;

import com.my.target.g6;
import com.my.target.u8;
import com.my.target.u_2;
import com.my.target.v_2;

import java.util.ArrayList;
import java.util.List;

public final class LoadCallback implements v_2.b_2 {

    public final com.my.target.l_2 loader;

    public final g6 adConfig;

    public final List results;

    public final v_2 requester;

    public final u8 metrics;

    public final Context context;

    public final com.my.target.l_2.b_2 callback;

    public LoadCallback(com.my.target.l_2 loader, g6 adConfig, ArrayList results, v_2 requester, u8 metrics, Context context, com.my.target.l_2.b_2 callback) {
        this.loader = loader;
        this.adConfig = adConfig;
        this.results = results;
        this.requester = requester;
        this.metrics = metrics;
        this.context = context;
        this.callback = callback;
    }

    @Override // com.my.target.v_2.b_2
    public final void a(u_2 entry, String str) {
        // The argument order must match l_2.a, with the captured values first and the callback's
        // own two arguments last.
        this.loader.a(this.adConfig, this.results, this.requester, this.metrics, this.context, this.callback, entry, str);
    }
}
