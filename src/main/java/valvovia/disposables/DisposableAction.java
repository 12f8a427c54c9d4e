/*
 * Disposable whose close runs one of three release actions chosen by kind, using the three stored
 * references as target, argument and callback. The meaning and type of those references depend on
 * kind, so whoever creates it must pair them correctly.
 */
package valvovia.disposables;

import com.yandex.div.core.Disposable;
import com.yandex.div.core.expression.ExpressionResolverImpl;
import com.yandex.div.core.expression.variables.VariableControllerImpl;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DisposableAction
implements Disposable {
    public final Object action;
    public final Function any;
    public final Object clazz;
    public final int kind;

    public DisposableAction(Object target, Object argument, Function function, int kind) {
        this.kind = kind;
        this.clazz = target;
        this.action = argument;
        this.any = function;
    }

    @Override
    public final void close() {
        // Kinds 0 and 1 each pass a String name with a callback: 0 a Function0 to
        // ExpressionResolverImpl and 1 a Function1 to VariableControllerImpl. Any other kind
        // treats clazz as a List, and a mismatched kind fails with ClassCastException.
        switch (this.kind) {
            default: {
                VariableControllerImpl variableControllerImpl = (VariableControllerImpl)this.action;
                Function1 callback = (Function1)this.any;
                VariableControllerImpl.a((List)this.clazz, variableControllerImpl, callback);
                return;
            }
            case 1: {
                String name = (String)this.action;
                Function1 callback = (Function1)this.any;
                VariableControllerImpl.b((VariableControllerImpl)this.clazz, name, callback);
                return;
            }
            case 0: 
        }
        // Kind 0 continues here.
        String name = (String)this.action;
        Function0 callback = (Function0)this.any;
        ExpressionResolverImpl.a((ExpressionResolverImpl)this.clazz, name, callback);
    }
}
