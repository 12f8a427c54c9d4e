/*
 * Supplies objects to a DiConstructor-based container through one ClassFactory class shared by
 * many registrations. Each instance is fixed to an index at construction, and get uses that index
 * to pick which static factory receives the DiConstructor. Indices 0 to 2 go to UbCommonInterface,
 * 3 to 16 to RichMediaLightModuleInterface, and 17 to 28 to CoreModuleInterface, and every other
 * value goes to CoreModuleInterface.t.
 */
package valvovia.or;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;

public final class ModuleClassFactory implements ClassFactory {

    /**
     * The index never changes after construction, so one instance always returns from the same
     * factory; for example, index 5 always calls RichMediaLightModuleInterface.j.
     */
    public final int index;

    public ModuleClassFactory(int index) {
        this.index = index;
    }

    @Override
    public Object get(DiConstructor constructor) {
        // The return type is Object, so callers receive the factory's result without any cast or
        // type check here.
        switch(index) {
            case 0:
                return UbCommonInterface.a(constructor);
            case 1:
                return UbCommonInterface.f(constructor);
            case 2:
                return UbCommonInterface.c(constructor);
            case 3:
                return RichMediaLightModuleInterface.n(constructor);
            case 4:
                return RichMediaLightModuleInterface.g(constructor);
            case 5:
                return RichMediaLightModuleInterface.j(constructor);
            case 6:
                return RichMediaLightModuleInterface.p(constructor);
            case 7:
                return RichMediaLightModuleInterface.t(constructor);
            case 8:
                return RichMediaLightModuleInterface.b(constructor);
            case 9:
                return RichMediaLightModuleInterface.c(constructor);
            case 10:
                return RichMediaLightModuleInterface.k(constructor);
            case 11:
                return RichMediaLightModuleInterface.h(constructor);
            case 12:
                return RichMediaLightModuleInterface.a(constructor);
            case 13:
                return RichMediaLightModuleInterface.f(constructor);
            case 14:
                return RichMediaLightModuleInterface.q(constructor);
            case 15:
                return RichMediaLightModuleInterface.e(constructor);
            case 16:
                return RichMediaLightModuleInterface.v(constructor);
            case 17:
                return CoreModuleInterface.q(constructor);
            case 18:
                return CoreModuleInterface.d(constructor);
            case 19:
                return CoreModuleInterface.l(constructor);
            case 20:
                return CoreModuleInterface.b(constructor);
            case 21:
                return CoreModuleInterface.C(constructor);
            case 22:
                return CoreModuleInterface.j(constructor);
            case 23:
                return CoreModuleInterface.G(constructor);
            case 24:
                return CoreModuleInterface.g(constructor);
            case 25:
                return CoreModuleInterface.x(constructor);
            case 26:
                return CoreModuleInterface.z(constructor);
            case 27:
                return CoreModuleInterface.I(constructor);
            case 28:
                return CoreModuleInterface.m(constructor);
        }
        // Any index outside 0 to 28, such as 29 or -1, falls through to here instead of failing,
        // so a wrong index quietly yields an object from this factory.
        return CoreModuleInterface.t(constructor);
    }
}
