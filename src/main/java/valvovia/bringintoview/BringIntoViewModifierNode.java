/*
 * Acts as a bring-into-view parent for its subtree. As a ModifierLocalProvider it publishes itself
 * under the bring-into-view parent key, so descendants that read that local reach this node. When
 * a child asks to be brought into view, bringChildIntoView wraps the request in a
 * BringIntoViewRequestAction and runs BringChildIntoViewCoroutine inside a coroutineScope.
 */
package valvovia.bringintoview;

import androidx.compose.foundation.relocation.BringIntoViewChildModifier;
import androidx.compose.foundation.relocation.BringIntoViewKt;
import androidx.compose.foundation.relocation.BringIntoViewParent;
import androidx.compose.foundation.relocation.BringIntoViewResponder;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.modifier.ModifierLocalProvider;
import androidx.compose.ui.modifier.ProvidableModifierLocal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScopeKt;

import valvovia.bx.BringIntoViewRequestAction;
import valvovia.coroutines.CoroutineIntrinsics;

public final class BringIntoViewModifierNode
extends BringIntoViewChildModifier
implements ModifierLocalProvider,
BringIntoViewParent {
    public BringIntoViewResponder responder;

    @Override
    public final Object bringChildIntoView(final LayoutCoordinates layoutCoordinates, Function0 boundsProvider, Continuation continuation) {
        final BringIntoViewRequestAction bringIntoViewRequest = new BringIntoViewRequestAction(this, layoutCoordinates, 5, boundsProvider);
        Object result = CoroutineScopeKt.coroutineScope(new BringChildIntoViewCoroutine(this, layoutCoordinates, boundsProvider, bringIntoViewRequest, null), continuation);
        // A scope that suspends hands the suspension marker back so the caller is resumed later; a
        // scope that finishes at once yields Unit instead.
        if (result == CoroutineIntrinsics.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final ProvidableModifierLocal getKey() {
        return BringIntoViewKt.getModifierLocalBringIntoViewParent();
    }

    @Override
    public final Object getValue() {
        // Returning the node itself makes it the value descendants see under that key.
        return this;
    }

    public BringIntoViewModifierNode(BringIntoViewParent bringIntoViewParent) {
        super(bringIntoViewParent);
    }
}
