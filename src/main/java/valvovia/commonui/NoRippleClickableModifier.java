/*
 * Builds a composed Modifier that makes its target clickable through
 * ModifierExtKt.debouncedClickable. It passes in the stored onClick callback and a
 * MutableInteractionSource that is kept in the composition, so the same source survives
 * recompositions.
 */
package valvovia.commonui;

import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import alnera.ru.common.ui.base.ModifierExtKt;
import valvovia.compose.ComposeHelper;

public final class NoRippleClickableModifier implements Function3 {
    public final Function0 onClick;

    public NoRippleClickableModifier(Function0 function0) {
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier composed = (Modifier) obj;
        Composer composer = (Composer) obj2;
        int changed = ComposeHelper.startComposedGroup((Number) obj3, composed, "$this$composed", composer, 1222848661);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1222848661, changed, -1, "alnera.ru.common.ui.base.noRippleClickable.<anonymous> (ModifierExt.kt:47)");
        }
        // The interaction source is created only when the slot still holds the Empty marker. Later
        // recompositions read the stored instance back instead of allocating a new one.
        composer.startReplaceableGroup(1849434622);
        Object rememberedValue = composer.rememberedValue();
        if (rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = InteractionSourceKt.MutableInteractionSource();
            composer.updateRememberedValue(rememberedValue);
        }
        MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) rememberedValue;
        composer.endReplaceableGroup();
        // Only bits 1 to 3 of the incoming mask are passed through, combined with a fixed set of
        // bits. For example, changed = 7 gives (7 & 0xe) | 0x6c00 = 0x6c06.
        Modifier debouncedClickable = ModifierExtKt.debouncedClickable(composed, false, 0L, mutableInteractionSource, null, this.onClick, composer, changed & 0xe | 0x6c00, 3);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // This second end call pairs with a group that was already open on entry, because the
        // remembered-value group was closed above. Without it the composer's groups would be left
        // unbalanced.
        composer.endReplaceableGroup();
        return debouncedClickable;
    }
}
