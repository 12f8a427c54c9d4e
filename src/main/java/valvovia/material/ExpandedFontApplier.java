/*
 * Font-load callback that stores each typeface it is given as the expanded typeface of the
 * CollapsingTextHelper passed in at construction.
 */
package valvovia.material;

import android.graphics.Typeface;

import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.material.resources.CancelableFontCallback;

public final class ExpandedFontApplier implements CancelableFontCallback.ApplyFont {
    public final CollapsingTextHelper helper;

    public ExpandedFontApplier(CollapsingTextHelper collapsingTextHelper) {
        this.helper = collapsingTextHelper;
    }

    @Override // com.google.android.material.resources.CancelableFontCallback.ApplyFont
    public final void apply(Typeface typeface) {
        // Only the expanded side changes; CollapsedFontApplier covers the collapsed side.
        this.helper.setExpandedTypeface(typeface);
    }
}
