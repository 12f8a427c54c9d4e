/*
 * A singleton Compose modifier element that provides the value true for the scrollable-container
 * modifier local obtained from ScrollableKt. Modifiers below it that read that local therefore see
 * true. Its Modifier operations all, any, foldIn, foldOut and then are forwarded to
 * ModifierLocalDelegates and ModifierDelegates, with this instance passed as the element.
 */
package valvovia.gesture;

import androidx.compose.foundation.gestures.ScrollableKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.modifier.ModifierLocalProvider;
import androidx.compose.ui.modifier.ProvidableModifierLocal;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import valvovia.modifier.ModifierDelegates;
import valvovia.modifier.ModifierLocalDelegates;

public final class ScrollableContainerProvider implements ModifierLocalProvider {
    /**
     * The class holds no per-use state, so one shared instance serves every use.
     */
    public static final ScrollableContainerProvider INSTANCE = new ScrollableContainerProvider();
    public static final ProvidableModifierLocal modifierLocalKey = ScrollableKt.getModifierLocalScrollableContainer();
    public static final boolean scrollableContainerValue = true;

    @Override
    public final boolean all(Function1 function1) {
        return ModifierLocalDelegates.all(this, function1);
    }

    @Override
    public final boolean any(Function1 function1) {
        return ModifierLocalDelegates.any(this, function1);
    }

    @Override
    public final Object foldIn(Object obj, Function2 function2) {
        return ModifierLocalDelegates.foldIn(this, obj, function2);
    }

    @Override
    public final Object foldOut(Object obj, Function2 function2) {
        return ModifierLocalDelegates.foldOut(this, obj, function2);
    }

    @Override
    public final ProvidableModifierLocal<Boolean> getKey() {
        return modifierLocalKey;
    }

    @Override
    public final Object getValue() {
        // Boxes the constant on each call; Boolean.valueOf returns the cached TRUE instance.
        return Boolean.valueOf(scrollableContainerValue);
    }

    @Override
    public final Modifier then(Modifier modifier) {
        return ModifierDelegates.then(this, modifier);
    }
}
