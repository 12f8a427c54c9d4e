/*
 * Shared state for drawables that keep a fixed width and height: it wraps another drawable's
 * ConstantState, and each new drawable it creates is a FixedSizeDrawable built from this state
 * plus a fresh drawable from the wrapped state.
 */
package valvovia.id;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.FixedSizeDrawable;

public final class FixedSizeConstantState extends Drawable.ConstantState {
    public final Drawable.ConstantState wrappedState;
    public final int width;
    public final int height;

    public FixedSizeConstantState(Drawable.ConstantState wrappedState, int width, int height) {
        this.wrappedState = wrappedState;
        this.width = width;
        this.height = height;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        // Reports no configuration changes, regardless of what the wrapped state would report.
        return 0;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        return new FixedSizeDrawable(this, this.wrappedState.newDrawable());
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources resources) {
        // Same as the no-argument form, but lets the wrapped state create its drawable against the
        // given Resources.
        return new FixedSizeDrawable(this, this.wrappedState.newDrawable(resources));
    }
}
