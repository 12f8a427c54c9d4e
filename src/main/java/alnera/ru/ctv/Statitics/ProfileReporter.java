/*
 * Turns the user's current settings into one flat map, with one key per setting, and reports it as
 * the "Profile" event through LimeMetrica. Each flag or enum becomes a fixed label, mostly taken
 * from CommonStrings. Any exception is printed and swallowed, so a failing conversion drops the
 * report instead of reaching the caller.
 */
package alnera.ru.ctv.Statitics;

import androidx.annotation.NonNull;

import java.util.HashMap;

import alnera.ru.common.models.enums.DisplayFavouritesMode;
import alnera.ru.ctv.Constants.CommonStrings;
import alnera.ru.ctv.Statitics.Common.CommonMethods;
import alnera.ru.domain.ProfileType;
import alnera.ru.domain.VideoQuality;
import alnera.ru.domain.utils.ChannelsDisplayMods;
import alnera.ru.domain.utils.LogD;

import tv.alnera.limemetrica.LimeMetrica;

public class ProfileReporter {
    public static void sendProfile(boolean isproSubscription, String subscription, String regionName, boolean saveTimeMsk, boolean autoThemeSwitch, VideoQuality quality, boolean mobilePriority, String zoneId, String versionName, boolean tvMode, boolean isGeo, ProfileType profileType,@NonNull String language, ChannelsDisplayMods channelsDisplayMods, DisplayFavouritesMode favouritesMode, boolean isVpnWork) {
        try {
            HashMap<String, Object> hashMap = new HashMap<>();

            // Pro users get their subscription name lowercased, or "disable ads" when it is null
            // or empty. Non-pro users get CommonStrings.noEventName.
            if (isproSubscription) {
                if (subscription == null || subscription.equals(""))
                    hashMap.put("subscription", "disable ads");
                else hashMap.put("subscription", subscription.toLowerCase());
            } else hashMap.put("subscription", CommonStrings.noEventName);

            hashMap.put(CommonStrings.regionEventName, regionName);

            if (saveTimeMsk)
                hashMap.put(CommonStrings.timeEventName, CommonStrings.moscowTime);
            else hashMap.put(CommonStrings.timeEventName, CommonStrings.localTime);

            hashMap.put(CommonStrings.languageEventName, language);

            // The flag is inverted: with auto switching off the night theme label is sent, and
            // with it on the system theme label is sent.
            if (!autoThemeSwitch)
                hashMap.put(CommonStrings.themeEventName, CommonStrings.nightTheme);
            else hashMap.put(CommonStrings.themeEventName, CommonStrings.systemTheme);

            // Any quality other than AUTO or HIGH, null included, is reported as low.
            if (quality == VideoQuality.AUTO)
                hashMap.put("quality", CommonStrings.autoQuality);
            else if (quality == VideoQuality.HIGH)
                hashMap.put("quality", CommonStrings.highQuality);
            else
                hashMap.put("quality", CommonStrings.lowQuality);

            if (mobilePriority)
                hashMap.put("saving traffic", CommonStrings.yesEventName);
            else hashMap.put("saving traffic", CommonStrings.noEventName);

            hashMap.put("user's timezone", zoneId);

            if (isVpnWork)
                hashMap.put("VPN", CommonStrings.enableEventName);
            else hashMap.put("VPN", CommonStrings.disableEventName);

            if (isGeo)
                hashMap.put("location access", "allowed");
            else hashMap.put("location access", "disallowed");

            // Any profile other than KIDS, null included, is reported as adult here.
            if (profileType == ProfileType.KIDS)
                hashMap.put("Profile", "kids");
            else hashMap.put("Profile", "adult");

            // When the favourites mode is neither FILTER nor SECTION, the key is left out
            // entirely.
            if (favouritesMode == DisplayFavouritesMode.FILTER)
                hashMap.put("favorite channels display", "filter");
            else if (favouritesMode == DisplayFavouritesMode.SECTION)
                hashMap.put("favorite channels display", "section");

            if (channelsDisplayMods == ChannelsDisplayMods.LINE)
                hashMap.put("TV channel display", "list");
            else
                hashMap.put("TV channel display", "tile");

            // The platform entry depends on tvMode and is written into this same flat map rather
            // than into a separate one.
            CommonMethods.addPlatformOnMap(tvMode, hashMap);

            LogD.d("ProfileReporter", "Profile -> " + hashMap);

            LimeMetrica.reportEvent("Profile", hashMap);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
