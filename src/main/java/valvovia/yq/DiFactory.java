/*
 * Supplies objects to a dependency-injection container through a single ClassFactory class whose
 * behaviour is fixed by an integer given at construction. Each call to get forwards the
 * DiConstructor to a static method of DiLocationAware, DiWebViewLayer or IahbModuleInterface and
 * returns that method's result unchanged.
 */
package valvovia.yq;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.webview.DiWebViewLayer;
import com.smaato.sdk.iahb.IahbModuleInterface;

// Selects the factory method to call by the index given at construction.
public final class DiFactory implements ClassFactory {
    public final int kind;

    public DiFactory(int kind) {
        this.kind = kind;
    }

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        // Kinds 0 to 4 go to DiLocationAware, 5 and 6 to DiWebViewLayer, and 7 to
        // IahbModuleInterface. Every other value, including 8, negatives and anything larger,
        // falls to the default case, so those values all behave alike.
        switch (this.kind) {
            case 0:
                return DiLocationAware.f(diConstructor);
            case 1:
                return DiLocationAware.d(diConstructor);
            case 2:
                return DiLocationAware.g(diConstructor);
            case 3:
                return DiLocationAware.c(diConstructor);
            case 4:
                return DiLocationAware.e(diConstructor);
            case 5:
                return DiWebViewLayer.c(diConstructor);
            case 6:
                return DiWebViewLayer.b(diConstructor);
            case 7:
                return IahbModuleInterface.b(diConstructor);
            default:
                return IahbModuleInterface.c(diConstructor);
        }
    }
}
