/*
 * Adapts one stored r_2 instance to FunctionWithThrowable: each apply call casts its argument to
 * LocationManager and forwards it with that instance.
 */
package valvovia.callbacks2;

import android.location.LocationManager;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.location.impl.r_2;

public final class LocationManagerFunction implements FunctionWithThrowable {
    public final int kind;
    public final r_2 manager;

    public LocationManagerFunction(r_2 manager, int i) {
        this.kind = i;
        this.manager = manager;
    }

    @Override // io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
    public final Object apply(Object obj) {
        // Kind 0 routes to r_2.b and every other value to r_2.a, so nonzero kinds are not told
        // apart.
        switch (this.kind) {
            case 0:
                return r_2.b(this.manager, (LocationManager) obj);
            default:
                return r_2.a(this.manager, (LocationManager) obj);
        }
    }
}
