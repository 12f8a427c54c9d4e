/*
 * Collects stateless static wrappers around Android and java.nio APIs. Most forward their
 * arguments to one platform call; setColorMode instead writes a Configuration field directly, and
 * doNothing has an empty body.
 */
package valvovia.platform;

import android.app.Application;
import android.app.job.JobInfo;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;

import java.io.IOException;
import java.nio.file.FileSystemException;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

public abstract class ApiLevelHelper {

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void setRequiresStorageNotLow(JobInfo.Builder builder, boolean required) {
        builder.setRequiresStorageNotLow(required);
    }

    public static void setRequiresBatteryNotLow(JobInfo.Builder builder, boolean required) {
        builder.setRequiresBatteryNotLow(required);
    }

    public static void registerReceiverNotExported(Application application, com.smaato.sdk.core.network.e_2 receiver, IntentFilter intentFilter) {
        // 4 is Context.RECEIVER_NOT_EXPORTED.
        application.registerReceiver(receiver, intentFilter, 4);
    }

    public static void doNothing() {
    }

    /**
     * The exception is only built and returned, not thrown, so the caller decides whether to throw
     * it.
     */
    public static FileSystemException newFileSystemException(String file) {
        return new FileSystemException(file);
    }

    public static Bitmap createBitmap(int width, int height, Bitmap.Config config, boolean hasAlpha, ColorSpace colorSpace) {
        return Bitmap.createBitmap(null, width, height, config, hasAlpha, colorSpace);
    }

    /**
     * The depth limit of 1 means the visitor sees the start path and the entries directly inside
     * it, without descending into subdirectories.
     */
    public static void walkFileTree(Path path, Set options, FileVisitor fileVisitor) throws IOException {
        Files.walkFileTree(path, options, 1, fileVisitor);
    }
}
