/*
 * Packs one of five deferred calls into a Callable, with kind choosing how target, argument and
 * extra are cast and which call they feed. The fields are set once in the constructor and read
 * only in call. If the stored objects don't match the casts for their kind, call fails with
 * ClassCastException. Exceptions from the chosen call propagate to whoever runs call.
 */
package valvovia.media3;

import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.view.Display;

import androidx.media3.datasource.DataSourceBitmapLoader;

import com.google.common.util.concurrent.SimpleTimeLimiter;
import com.inmobi.media.N4;
import com.inmobi.media.kd;
import com.yandex.mobile.ads.impl.kt1;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

public final class DispatchCallable implements Callable {
    /**
     * 0 calls DataSourceBitmapLoader.c, 1 invokes a Method reflectively, 2 and 3 forward to static
     * helpers, and any other value submits work to an executor.
     */
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public DispatchCallable(Object obj, Object obj2, int i, Object obj3) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
        this.extra = obj3;
    }

    @Override
    public final Object call() throws Exception {
        switch (this.kind) {
            case 0:
                Uri uri = (Uri) this.argument;
                BitmapFactory.Options options = (BitmapFactory.Options) this.extra;
                return DataSourceBitmapLoader.c((DataSourceBitmapLoader) this.target, uri, options);
            case 1:
                Method method = (Method) this.target;
                Object obj = this.argument;
                Object[] objArr = (Object[]) this.extra;
                try {
                    // For a static Method a null argument serves as the receiver; extra supplies
                    // the parameter array.
                    return method.invoke(obj, objArr);
                } catch (InvocationTargetException e) {
                    // An exception raised by the invoked method arrives wrapped, and the wrapper
                    // is handed to throwCause with false.
                    throw SimpleTimeLimiter.throwCause(e, false);
                }
            case 2:
                Point point = (Point) this.argument;
                kt1 adsObject = (kt1) this.extra;
                return kt1.c((Display) this.target, point, adsObject);
            case 3:
                String str = (String) this.argument;
                N4 inMobiObject = (N4) this.extra;
                return kd.a((kd) this.target, str, inMobiObject);
            default:
                valvovia.concurrent.ExecutorWrapper executorWrapper = (valvovia.concurrent.ExecutorWrapper) this.target;
                // Fails with NullPointerException here when target is null.
                executorWrapper.getClass();
                // The Callable and CaptureHolder are wrapped with the tag 28, and whatever submit
                // returns becomes the result of call.
                return executorWrapper.executor.submit(new valvovia.tasks.CallableTask((Callable) this.argument, (valvovia.capture.CaptureHolder) this.extra, 28));
        }
    }
}
