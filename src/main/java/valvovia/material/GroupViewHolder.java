/*
 * Concrete group holder that adds nothing to BaseViewHolder2.
 */
package valvovia.material;

import android.view.View;

public final class GroupViewHolder extends BaseViewHolder2 {
    public GroupViewHolder(View view) {
        super(view);
    }
}
