/*
 * Turns each autofocus callback into an ActionRunnable with code 14, posted on the
 * AutoFocusManager's handler so it runs on that handler's thread; the success flag and the camera
 * are ignored.
 */
package valvovia.camera;

import android.hardware.Camera;

import com.journeyapps.barcodescanner.camera.AutoFocusManager;

import valvovia.id0.ActionRunnable;

public class AutoFocusCallbackAdapter implements Camera.AutoFocusCallback {

    public final AutoFocusManager autoFocusManager;

    public AutoFocusCallbackAdapter(AutoFocusManager autoFocusManager) {
        this.autoFocusManager = autoFocusManager;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        autoFocusManager.handler.post(new ActionRunnable(this, 14));
    }
}
