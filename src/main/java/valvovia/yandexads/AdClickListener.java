/*
 * Click listener that forwards each click to a static uz0 method with the captured owner and item:
 * mode 0 routes to uz0.d, any other mode to uz0.c, and the clicked view is passed last.
 */
package valvovia.yandexads;

import android.view.View;

import com.yandex.mobile.ads.impl.fy;
import com.yandex.mobile.ads.impl.uz0;

public final class AdClickListener implements View.OnClickListener {

    public final int mode;
    public final uz0 owner;
    public final fy.g_2 item;

    public AdClickListener(final uz0 owner, final fy.g_2 item, final int n) {
        this.mode = n;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0:
                uz0.d(this.owner, this.item, view);
                break;
            default:
                uz0.c(this.owner, this.item, view);
        }
    }
}
