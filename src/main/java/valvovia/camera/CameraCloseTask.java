/*
 * Stops the preview and closes the camera, then marks the instance closed and sends
 * zxing_camera_closed to its ready handler. Finally it releases this camera's share of the shared
 * CameraThread.
 */
package valvovia.camera;

import android.util.Log;

import com.google.zxing.client.android.R;
import com.journeyapps.barcodescanner.camera.CameraInstance;

public class CameraCloseTask implements Runnable {
    public final CameraInstance camera;

    public CameraCloseTask(CameraInstance camera) {
        this.camera = camera;
    }

    @Override
    public void run() {
        try {
            Log.d(CameraInstance.TAG, "Closing camera");
            camera.cameraManager.stopPreview();
            camera.cameraManager.close();
        } catch (Exception e) {
            Log.e(CameraInstance.TAG, "Failed to close camera", e);
        }
        camera.cameraClosed = true;
        camera.readyHandler.sendEmptyMessage(R.id.zxing_camera_closed);
        CameraThread cameraThread = camera.cameraThread;
        // openCount is changed under the same lock that CameraThread takes, so this decrement and
        // stop cannot interleave with ensureStarted or enqueue.
        synchronized (cameraThread.lock) {
            // Stop the thread once the last open camera has been closed.
            if (--cameraThread.openCount == 0) {
                cameraThread.stopThread();
            }
        }
    }
}
