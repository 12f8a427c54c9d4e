/*
 * Callback contract for standalone ad events and for whether ads of a given slot type are playing.
 */
package alnera.ru.ctv.Advert;

import org.jetbrains.annotations.NotNull;

import ru.alnera.ads.events.StandaloneEvent;
import ru.alnera.ads.events.typeslot.TypeSlotEvent;

public interface StandaloneAdInterface {

    void onStandaloneEvent(@NotNull StandaloneEvent event);

    void isPlayingAds(boolean status, @NotNull TypeSlotEvent slotEvent);
}
