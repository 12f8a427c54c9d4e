/*
 * Concrete footer holder that adds nothing to BaseViewHolder2.
 */
package valvovia.material;

import android.view.View;

public final class FooterViewHolder extends BaseViewHolder2 {
    public FooterViewHolder(View view) {
        super(view);
    }
}
