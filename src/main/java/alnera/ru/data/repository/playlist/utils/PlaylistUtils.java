package alnera.ru.data.repository.playlist.utils;

import org.jetbrains.annotations.NotNull;

public final class PlaylistUtils {

    @NotNull
    public static final PlaylistUtils INSTANCE = new PlaylistUtils();

    private PlaylistUtils() {
    }

    /**
     * valid is in seconds, the lifetime in minutes: 1000 and 5 give 1,300,000 ms, and reaching
     * that instant exactly counts as expired.
     */
    public final boolean isPlaylistExpired(long valid, int expiresInMinutes) {
        boolean isExpired;
        try {
            long versionWithExpiration = valid * 1000 + expiresInMinutes * 60L * 1000;
            isExpired = System.currentTimeMillis() >= versionWithExpiration;
        } catch (Exception e) {
            isExpired = true;
        }
        return isExpired;
    }
}
