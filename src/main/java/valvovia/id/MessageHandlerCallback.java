/*
 * Handler callback that acts on objects carried in Message.obj, with the kind code choosing both
 * the object type and the message codes it accepts.
 */
package valvovia.id;

import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.request.target.PreloadTarget;
import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class MessageHandlerCallback implements Handler.Callback {
    public final int kind;

    public MessageHandlerCallback(int i) {
        this.kind = i;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        switch (this.kind) {
            case 0:
                // Returning false tells the Handler the message is unhandled, so the Handler's own
                // handleMessage receives it instead.
                if (message.what != 1) {
                    return false;
                }
                ((PreloadTarget) message.obj).clear();
                return true;
            case 1:
                if (message.what != 1) {
                    return false;
                }
                ((Resource) message.obj).recycle();
                return true;
            // Any kind other than 0 and 1 treats obj as a BaseTransientBottomBar: what 0 shows it,
            // what 1 hides it with arg1 passed to hideView, and other codes are left unhandled.
            default:
                int i = message.what;
                if (i != 0) {
                    if (i != 1) {
                        return false;
                    }
                    ((BaseTransientBottomBar) message.obj).hideView(message.arg1);
                    return true;
                }
                ((BaseTransientBottomBar) message.obj).showView();
                return true;
        }
    }
}
