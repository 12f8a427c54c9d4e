/*
 * Configures the camera manager and, on success, sends the resulting preview size to the ready
 * handler; any failure goes to notifyError and the log.
 */
package valvovia.camera;

import android.util.Log;

import com.google.zxing.client.android.R;
import com.journeyapps.barcodescanner.camera.CameraInstance;

public class CameraConfigureTask implements Runnable {
    public final CameraInstance camera;

    public CameraConfigureTask(CameraInstance camera) {
        this.camera = camera;
    }

    @Override
    public void run() {
        CameraInstance camera = this.camera;
        try {
            Log.d(CameraInstance.TAG, "Configuring camera");
            camera.cameraManager.configure();
            // A null readyHandler skips the message; the preview size is read only after configure
            // has returned.
            if (camera.readyHandler != null) {
                camera.readyHandler.obtainMessage(R.id.zxing_prewiew_size_ready, camera.getPreviewSize())
                        .sendToTarget();
            }
        } catch (Exception e) {
            // The error is reported, not rethrown, so the thread running this task keeps going.
            camera.notifyError(e);
            Log.e(CameraInstance.TAG, "Failed to configure camera", e);
        }
    }
}
