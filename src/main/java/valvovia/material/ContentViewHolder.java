/*
 * Concrete view holder with no behaviour beyond BaseViewHolder2.
 */
package valvovia.material;

import android.view.View;

public final class ContentViewHolder extends BaseViewHolder2 {
    public ContentViewHolder(View view) {
        super(view);
    }
}
