/*
 * A Runnable that passes its CameraInstance and PreviewCallback to one of two static
 * CameraInstance methods, chosen by mode when it runs.
 */
package valvovia.camera;

import com.journeyapps.barcodescanner.camera.CameraInstance;
import com.journeyapps.barcodescanner.camera.PreviewCallback;

public class CameraCallbackTask implements Runnable {
    public final CameraInstance cameraInstance;
    public final PreviewCallback callback;

    public final int mode;

    public CameraCallbackTask(CameraInstance cameraInstance, PreviewCallback callback, int mode) {
        this.mode = mode;
        this.cameraInstance = cameraInstance;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Only 0 selects c; every other mode value, negatives included, falls through to b.
        switch (mode) {
            case 0:  CameraInstance.c(cameraInstance, callback); break;
            default: CameraInstance.b(cameraInstance, callback); break;
        }
    }
}
