/*
 * Binds one MraidJsMethods instance to an MraidCommandHandler. handle forwards that instance, the
 * parameter map and the boolean flag unchanged to one of eight static MraidJsMethods methods,
 * chosen by the index given at construction. Both fields are final, so a given handler always
 * routes to the same target with the same instance.
 */
package valvovia.mraid;

import com.smaato.sdk.richmedia.mraid.bridge.MraidCommandHandler;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;

import java.util.Map;

public final class MraidJsMethodsCommandHandler implements MraidCommandHandler {
    // Selects which MraidJsMethods command this handler forwards to.
    public final int index;
    public final MraidJsMethods methods;

    public MraidJsMethodsCommandHandler(MraidJsMethods methods, int index) {
        this.index = index;
        this.methods = methods;
    }

    @Override
    public void handle(Map params, boolean closeAfter) {
        // Indices 0 through 6 each have their own case; 7 and every other value, negatives
        // included, reach the default, so an out-of-range index still calls g rather than failing.
        switch (this.index) {
            case 0:
                MraidJsMethods.i(this.methods, params, closeAfter);
                return;
            case 1:
                MraidJsMethods.j(this.methods, params, closeAfter);
                return;
            case 2:
                MraidJsMethods.a(this.methods, params, closeAfter);
                return;
            case 3:
                MraidJsMethods.d(this.methods, params, closeAfter);
                return;
            case 4:
                MraidJsMethods.c(this.methods, params, closeAfter);
                return;
            case 5:
                MraidJsMethods.m(this.methods, params, closeAfter);
                return;
            case 6:
                MraidJsMethods.h(this.methods, params, closeAfter);
                return;
            default:
                MraidJsMethods.g(this.methods, params, closeAfter);
                return;
        }
    }
}
