/*
 * Plain BringIntoViewChildModifier subclass that adds no behavior of its own; its constructor only
 * passes the given parent to the superclass.
 */
package valvovia.bringintoview;

import androidx.compose.foundation.relocation.BringIntoViewChildModifier;
import androidx.compose.foundation.relocation.BringIntoViewParent;

public final class DefaultBringIntoViewModifier extends BringIntoViewChildModifier {
    public DefaultBringIntoViewModifier(BringIntoViewParent bringIntoViewParent) {
        super(bringIntoViewParent);
    }
}
