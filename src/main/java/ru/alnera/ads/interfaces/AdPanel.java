/*
 * Contract for a panel that opens a roll slot from its slot event, ad duration, ad count and slot
 * id, and closes each of five roll kinds separately.
 */
package ru.alnera.ads.interfaces;

import org.jetbrains.annotations.NotNull;

import ru.alnera.ads.events.typeslot.TypeSlotEvent;

public interface AdPanel
{
    public void openRollEvent(@NotNull TypeSlotEvent typeSlotEvent, int adDuration, int adCount, @NotNull String currentAdSlotId);
    public void		closeExitRoll();
    public void		closeMidRoll();
    public void		closePostRoll();
    public void		closePauseRoll();
    public void		closePreRoll();
}
