/*
 * Holds string keys for one shared preferences file and for the fingerprint, profile id, token and
 * email entries stored inside it.
 */
package alnera.ru;

import org.jetbrains.annotations.NotNull;

public final class AuthorizeLocalSourceKt {
    private static final String FINGER_PRINT_KEY = "finger_print_key";

    @NotNull
    public static final String AUTH_SHARED_PREFS_KEY = "authorize_shared_preferences";
    private static final String PROFILE_ID_KEY = "profile_id_key";
    private static final String PROFILE_TOKEN_KEY = "profile_token_key";
    private static final String PROFILE_EMAIL_KEY = "profile_email_key";
}
