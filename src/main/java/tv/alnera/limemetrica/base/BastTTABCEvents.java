/*
 * Declares the receiver for advertising lifecycle events: requesting, receiving, slotting and
 * showing an ad, then playback quartiles, skips, errors, detail clicks, purchase and activation.
 */
package tv.alnera.limemetrica.base;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BastTTABCEvents {

    /**
     * The request, receive, show and slot events share one argument order: short id, group id,
     * full id, then show type. The ids may be null, but the show type must be given.
     */
    void sendRequestTTABC(@Nullable String adsId, @Nullable String adsGroupId, @Nullable String adsIdFull,
                             @NotNull AdvertShowType advertShowType);

    void sendReceivedTTABC(@Nullable String adsId, @Nullable String adsGroupId, @Nullable String adsIdFull,
                           @NotNull AdvertShowType advertShowType);

    /**
     * Show adds a link and a video string after the shared ad arguments, and both may be null.
     */
    void sendShowAdsTTABC(@Nullable String adsId,@Nullable String adsGroupId, @Nullable String adsIdFull,
                          @NotNull AdvertShowType advertShowType, @Nullable String adsLink, @Nullable String adsVideo);

    void sendSkippedTTABC();

    void sendBackSkippedTTABC();

    void sendErrorShowTTABC();

    void sendFirstQuartileTTABC();

    void sendMidQuartileTTABC();

    void sendThirdQuartileTTABC();

    void sendCompleteQuartileTTABC();

    void sendMoreDetailsTTABC();

    void sendPurchaseTTABC();

    /**
     * This is the only event in the set that carries a boolean, and it is passed straight through.
     */
    void sendActivationTTABC(boolean bestTime);

    void sendBadReceivedTTABC();

    void sendSlotAdsTTABC(@Nullable String adsId, @Nullable String adsGroupId, @Nullable String adsIdFull,
                          @NotNull AdvertShowType advertShowType);
}
