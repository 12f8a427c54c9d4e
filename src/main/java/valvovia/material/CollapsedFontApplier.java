/*
 * Font-load callback that stores each typeface it is given as the collapsed typeface of the
 * CollapsingTextHelper passed in at construction.
 */
package valvovia.material;

import android.graphics.Typeface;

import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.material.resources.CancelableFontCallback;

public final class CollapsedFontApplier implements CancelableFontCallback.ApplyFont {
    public final CollapsingTextHelper helper;

    public CollapsedFontApplier(CollapsingTextHelper collapsingTextHelper) {
        this.helper = collapsingTextHelper;
    }

    @Override // com.google.android.material.resources.CancelableFontCallback.ApplyFont
    public final void apply(Typeface typeface) {
        // Only the collapsed side changes; ExpandedFontApplier covers the expanded side.
        this.helper.setCollapsedTypeface(typeface);
    }
}
