/*
 * Keeps a process-wide flag saying whether an emergency config arrived, starting false, plus a
 * fixed-cutoff clock check; the flag is static, so all callers see the last value set.
 */
package alnera.ru.data.utils;

import org.jetbrains.annotations.NotNull;

public final class EmergencyMode {

    @NotNull
    public static final EmergencyMode INSTANCE = new EmergencyMode();

    private static boolean isEmergencyConfigReceived = false;

    private EmergencyMode() {
    }

    public final boolean isEmergencyConfigReceived() {
        return isEmergencyConfigReceived;
    }

    public final void setEmergencyConfigReceived(boolean emergencyConfigReceived) {
        isEmergencyConfigReceived = emergencyConfigReceived;
    }

    /**
     * The comparison is strict, so at the exact cutoff millisecond this still returns false.
     */
    public final boolean isTimeExpired() {
        //проверка: текущее время в мс позже 10 01 2024 0:00 по Москве (UTC+3)
        return System.currentTimeMillis() > 1704834000000L;
    }
}
