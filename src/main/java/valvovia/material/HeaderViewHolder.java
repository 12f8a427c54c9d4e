/*
 * Concrete header holder that adds nothing to BaseViewHolder2.
 */
package valvovia.material;

import android.view.View;

public final class HeaderViewHolder extends BaseViewHolder2 {
    public HeaderViewHolder(View view) {
        super(view);
    }
}
