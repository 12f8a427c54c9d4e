/*
 * Runs one of two camera steps, chosen by mode: 0 opens the camera, and any other value attaches
 * the instance's surface and starts the preview. Both branches catch every exception, pass it to
 * notifyError and log it instead of rethrowing.
 */
package valvovia.camera;

import android.util.Log;

import com.journeyapps.barcodescanner.camera.CameraInstance;

public class CameraOpenPreviewTask implements Runnable {

    public final int mode;

    public final CameraInstance camera;

    public CameraOpenPreviewTask(CameraInstance camera, int mode) {
        this.mode = mode;
        this.camera = camera;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                CameraInstance camera = this.camera;
                try {
                    Log.d(CameraInstance.TAG, "Opening camera");
                    camera.cameraManager.open();
                } catch (Exception e) {
                    camera.notifyError(e);
                    Log.e(CameraInstance.TAG, "Failed to open camera", e);
                }
                break;
            }
            default: {
                CameraInstance camera = this.camera;
                try {
                    Log.d(CameraInstance.TAG, "Starting preview");
                    // The display surface is set before startPreview; if this call throws, the
                    // preview is never started.
                    camera.cameraManager.setPreviewDisplay(camera.surface);
                    camera.cameraManager.startPreview();
                } catch (Exception e) {
                    camera.notifyError(e);
                    Log.e(CameraInstance.TAG, "Failed to start preview", e);
                }
                break;
            }
        }
    }
}
