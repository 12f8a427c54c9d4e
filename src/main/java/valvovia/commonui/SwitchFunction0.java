/*
 * Wraps a Function0 so that one class can serve two behaviours, chosen by an integer variant fixed
 * at construction.
 */
package valvovia.commonui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import alnera.ru.common.ui.base.GradientButtonKt;

public final class SwitchFunction0 implements Function0 {
    public final int variant;
    public final Function0 function;

    public SwitchFunction0(Function0 function0, int i) {
        this.variant = i;
        this.function = function0;
    }

    @Override
    public final Object invoke() {
        // Variant 0 returns whatever GradientButtonKt.a produces for the wrapped function. Any
        // other variant runs the function and returns Unit.
        switch (this.variant) {
            case 0:
                return GradientButtonKt.a(this.function);
            default:
                this.function.invoke();
                return Unit.INSTANCE;
        }
    }
}
