/*
 * Lazily runs one HandlerThread on which posted camera tasks execute, with lock guarding the
 * handler, the thread and openCount. The thread starts on the first enqueue, and stopThread
 * discards it so a later enqueue can create a fresh one.
 */
package valvovia.camera;

import android.os.Handler;
import android.os.HandlerThread;

public class CameraThread {

    public static CameraThread instance;

    public int openCount = 0;
    public final Object lock = new Object();
    public Handler handler;
    public HandlerThread thread;

    public void ensureStarted() {
        synchronized (lock) {
            if (handler == null) {
                // Starting is refused while no camera is counted open, so openCount must be raised
                // before the first enqueue.
                if (openCount <= 0) {
                    throw new IllegalStateException("CameraThread is not open");
                }
                thread = new HandlerThread("CameraThread");
                thread.start();
                handler = new Handler(thread.getLooper());
            }
        }
    }

    public void enqueue(Runnable runnable) {
        synchronized (lock) {
            // Java monitors are reentrant, so calling ensureStarted while already holding lock
            // does not block.
            ensureStarted();
            handler.post(runnable);
        }
    }

    public void stopThread() {
        synchronized (lock) {
            thread.quit();
            thread = null;
            handler = null;
        }
    }

}
