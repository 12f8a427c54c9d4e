/*
 * Binds one MraidJsProperties instance to an MraidCommandHandler. handle passes that instance, the
 * parameter map and the boolean flag unchanged to one of three static MraidJsProperties methods,
 * selected by the index fixed at construction.
 */
package valvovia.mraid;

import com.smaato.sdk.richmedia.mraid.bridge.MraidCommandHandler;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;

import java.util.Map;

public final class MraidJsPropertiesCommandHandler implements MraidCommandHandler {
    // Selects which MraidJsProperties command this handler forwards to.
    public final int index;
    public final MraidJsProperties properties;

    public MraidJsPropertiesCommandHandler(MraidJsProperties mraidJsProperties, int index) {
        this.index = index;
        this.properties = mraidJsProperties;
    }

    @Override // com.smaato.sdk.richmedia.mraid.bridge.MraidCommandHandler
    public void handle(Map params, boolean closeAfter) {
        int i = this.index;
        MraidJsProperties mraidJsProperties = this.properties;
        // Only 0 and 1 have explicit cases; 2 and any other value, negative included, take the
        // default.
        switch (i) {
            case 0:
                MraidJsProperties.e(mraidJsProperties, params, closeAfter);
                return;
            case 1:
                MraidJsProperties.d(mraidJsProperties, params, closeAfter);
                return;
            default:
                MraidJsProperties.a(mraidJsProperties, params, closeAfter);
                return;
        }
    }
}
