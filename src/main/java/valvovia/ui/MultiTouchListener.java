/*
 * Lets one View.OnTouchListener class route touches to one of seven static handlers, chosen by the
 * index given at construction. onTouch passes the view and event straight through and returns the
 * handler's result, which Android reads as whether the touch was consumed.
 */
package valvovia.ui;

import android.view.MotionEvent;
import android.view.View;

import com.applovin.impl.t1;
import com.google.android.material.search.SearchView;
import com.inmobi.media.N6;
import com.inmobi.media.wa;

import alnera.ru.common.ui.base.BaseComposeFragment;
import alnera.ru.ctv.ui.fragments.epg.EpgChannelsFragment;

public final class MultiTouchListener implements View.OnTouchListener {
    public final int handlerIndex;

    public MultiTouchListener(int handlerIndex) {
        this.handlerIndex = handlerIndex;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Indexes 0 and 1 go to fragment handlers, and 2 to 5 to library handlers.
        switch (this.handlerIndex) {
            case 0:
                return EpgChannelsFragment.consumeTouch(view, motionEvent);
            case 1:
                return BaseComposeFragment.consumeTouchEvent(view, motionEvent);
            case 2:
                return SearchView.i(view, motionEvent);
            case 3:
                return N6.a(view, motionEvent);
            case 4:
                return wa.a(view, motionEvent);
            case 5:
                return t1.E(view, motionEvent);
            // Indexes 6 and above, and any negative index, all fall to this handler.
            default:
                return com.applovin.impl.adview.b_2.c(view, motionEvent);
        }
    }
}
