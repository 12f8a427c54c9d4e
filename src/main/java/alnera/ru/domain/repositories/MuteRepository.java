/*
 * Exposes two mute flags, isMuted and isNeedSendMuteReceived, and a call that resets the mute
 * status.
 */
package alnera.ru.domain.repositories;

public interface MuteRepository {
    boolean isMuted();

    boolean isNeedSendMuteReceived();

    void resetMuteStatus();
}
