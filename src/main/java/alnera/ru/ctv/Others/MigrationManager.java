package alnera.ru.ctv.Others;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import alnera.ru.domain.models.FavouriteData;

/**
 * Moves the favourite channels that older versions kept as a comma-separated id list in preferences into the
 * favourites list, once: after doMigration the migration counts as complete.
 */
public final class MigrationManager {
    private static final String PREFERENCES = "migration";
    private static final String COMPLETE = "migration_complete";
    private static final String OLD_FAVOURITES = "favourite_channels";

    private final SharedPreferences preferences;

    private MigrationManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The state lives in preferences, so each call may make a new manager. */
    public static MigrationManager getInstance(Context context) {
        return new MigrationManager(context);
    }

    public boolean isMigrationComplete() {
        return preferences.getBoolean(COMPLETE, false);
    }

    /** The old favourites in their order (an unreadable id is skipped); marks the migration complete. */
    public List<FavouriteData> doMigration() {
        List<FavouriteData> favourites = new ArrayList<>();
        for (String id : preferences.getString(OLD_FAVOURITES, "").split(",")) {
            try {
                favourites.add(new FavouriteData(Integer.parseInt(id.trim()), true, favourites.size()));
            } catch (NumberFormatException ignored) {
                // an empty list or a damaged entry holds no channel
            }
        }
        preferences.edit().remove(OLD_FAVOURITES).putBoolean(COMPLETE, true).apply();
        return favourites;
    }
}
