package alnera.ru.ctv.ui.fragments.channels;

import androidx.lifecycle.LiveData;

import alnera.ru.ctv.Advert.AndroidAdsManager;
import alnera.ru.domain.models.playlist.ChannelData;

import org.jetbrains.annotations.NotNull;

public interface HostInterface {

    void openSettings();

    void openAppInfo(boolean wantOpenAppInfo);

    void openCopyright();

    void shareApp();

    void openTelegram();

    void openPurchase();

    void openEstimate();

    void showPremiumFromAds();

    void showPremiumFromQualityDialog();

    void showPremiumFromPush();

    /**
     * Needs the channel being reported, which must not be null.
     */
    void reportIssue(@NotNull ChannelData channelData);

    void openReportDialogFromMenu();

    void openKidsProfileFromMenu();

    void openReportDialogFromChannelsFragment();

    @NotNull
    LiveData<AndroidAdsManager> getStandaloneAdsManager();

}
