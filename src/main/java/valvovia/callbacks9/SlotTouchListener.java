/*
 * Hands every touch to mb.a together with a captured c1 and click listener. mb's result becomes
 * the return value, so it decides whether Android treats the event as consumed.
 */
package valvovia.callbacks9;

import android.view.MotionEvent;
import android.view.View;

import com.my.target.c1;
import com.my.target.mb;

import valvovia.clicklisteners.OnClickDispatcher;

public final class SlotTouchListener implements View.OnTouchListener {

    public final mb touchHandler;

    public final c1 slot;

    public final View.OnClickListener clickListener;

    /**
     * Takes an OnClickDispatcher but stores it as a plain View.OnClickListener, which is all mb.a
     * receives.
     */
    public SlotTouchListener(mb touchHandler, c1 slot, OnClickDispatcher clickListener) {
        this.touchHandler = touchHandler;
        this.slot = slot;
        this.clickListener = clickListener;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.touchHandler.a(this.slot, this.clickListener, view, motionEvent);
    }
}
