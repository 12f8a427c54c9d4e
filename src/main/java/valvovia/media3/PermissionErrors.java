package valvovia.media3;

import android.system.ErrnoException;
import android.system.OsConstants;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;

/** Utility class for recognising access-denied errors. */
public abstract class PermissionErrors {
    /**
     * Checks whether the throwable is an {@link ErrnoException} with errno EACCES.
     *
     * @param throwable The throwable to check.
     * @return true if it was an access-denied error, false otherwise.
     */
    public static boolean isAccessDenied(Throwable throwable) {
        return isErrnoAccessDenied(throwable);
    }

    @DoNotInline
    private static boolean isErrnoAccessDenied(@Nullable Throwable throwable) {
        // A null throwable fails the instanceof test and yields false.
        if (throwable instanceof ErrnoException) {
            // Any other errno value yields false.
            return ((ErrnoException) throwable).errno == OsConstants.EACCES;
        } else {
            return false;
        }
    }
}
