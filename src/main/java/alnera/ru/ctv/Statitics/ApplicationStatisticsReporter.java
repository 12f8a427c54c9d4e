/*
 * Builds analytics payloads for playback, channel switching, favourites, app rating and sidebar
 * events, and hands each one to LimeMetrica. Every method is static and keeps no state between
 * calls. Each call assembles fresh HashMaps and makes one report call. The payload is usually a
 * "summary" list of small single-key maps plus a second key formed from the channel name and id.
 * sendStartWatching and sendTimeWatching only forward to private base methods that do the work.
 * Most methods wrap the work in a try block, so a failing argument prints a stack trace and drops
 * the event instead of reaching the caller.
 */
package alnera.ru.ctv.Statitics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

import alnera.ru.common.models.epg.EpgData;
import alnera.ru.ctv.Constants.Enums.FavouriteAction;
import alnera.ru.ctv.Constants.Enums.FavouriteScreen;
import alnera.ru.ctv.Constants.Enums.RateBarSource;
import alnera.ru.ctv.Constants.Enums.SideBarEvent;
import alnera.ru.ctv.Constants.Enums.SideBarSource;
import alnera.ru.ctv.Others.Utils;
import alnera.ru.ctv.Statitics.Common.CommonMethods;
import alnera.ru.ctv.VideoPlayer.Players.Strategy.PlayerType;
import alnera.ru.domain.ProfileType;
import alnera.ru.domain.models.playlist.ChannelData;
import alnera.ru.domain.utils.LogD;

import tv.alnera.limemetrica.LimeMetrica;

public class ApplicationStatisticsReporter {
    /**
     * Passes every argument unchanged, in the same order, to sendStartWatchingBase, which skips
     * the report when the channel id, channel name or timezone is null.
     */
    public static void sendStartWatching(boolean isKidsProfile, EpgData programItem, String channelId, String channelName, PlayerType playerType, boolean isExternalCdn, boolean isDirectStream, boolean isSound, String timezone, int quality, String externalPlayerName, ProfileType profileType, boolean isMediaScopeAgreement) {
        sendStartWatchingBase(isKidsProfile, programItem, channelId, channelName, playerType, isExternalCdn, isDirectStream, isSound, timezone, quality, externalPlayerName, profileType, isMediaScopeAgreement);
    }

    /**
     * Reorders the arguments on the way to sendTimeWatchingBase: isKidMode moves to second
     * position and becomes that method's isKidsProfile, which is what selects the platform entry.
     */
    public static void sendTimeWatching(String channelId, String channelName, PlayerType playerType, boolean isPipMode, boolean isChromecast, boolean isExternalCdn, boolean isSound, boolean isPaused, String timezone, String streamTimezoneOffset, String secondsFromMidnight, String quality, ProfileType profileType, boolean isproSubscription, boolean isMediaScopeAgreement, boolean isKidMode) {
        sendTimeWatchingBase(channelId, isKidMode, channelName, playerType, isPipMode, isChromecast, isExternalCdn, isSound, isPaused, timezone, streamTimezoneOffset, secondsFromMidnight, quality, profileType, isproSubscription, isMediaScopeAgreement);
    }

    /**
     * A null channel sends nothing; otherwise the event carries only the channel's getRuName()
     * value under "value".
     */
    public static void sendChromeCast(ChannelData channel) {
        if (channel != null) {
            HashMap<String, Object> eventData = new HashMap<>();
            eventData.put("value", channel.getRuName());
            LimeMetrica.reportEvent("Start Chromecast", eventData);
        }
    }

    /**
     * Same shape as sendChromeCast, but reported under the "Start PIP" event name.
     */
    public static void sendWindowInWindow(ChannelData channel) {
        if (channel != null) {
            HashMap<String, Object> eventData = new HashMap<>();
            eventData.put("value", channel.getRuName());
            LimeMetrica.reportEvent("Start PIP", eventData);
        }
    }

    /**
     * Reports a channel switch as a "summary" list of five single-key maps (platform, program,
     * channel id, source, profile) plus a "name:id" key set to "online". A null channel sends
     * nothing, and a null epg is recorded as "epg is missing".
     */
    public static void sendMoveOnChannel(ChannelData channel, @Nullable EpgData epg, OpenChannelPlace place, boolean isKidsProfile, String externalPlayerName, ProfileType profileType) {
        if (channel != null) {
            try {
                HashMap<String, Object> platformName = new HashMap<>();
                CommonMethods.addPlatformOnMap(isKidsProfile, platformName);

                HashMap<String, Object> programName = new HashMap<>();
                if (epg != null)
                    programName.put("program", epg.getTitle());
                else
                    programName.put("program", "epg is missing");

                HashMap<String, Object> channelId = new HashMap<>();
                channelId.put("channel id", channel.getId());

                HashMap<String, Object> source = new HashMap<>();

                // Maps the opening place to a source label. KidsMode shares "channel list" with
                // Channels, and Push, a null place or any unlisted value fall through to "push".
                if (place == OpenChannelPlace.Channels)
                    source.put("source", "channel list");
                else if (place == OpenChannelPlace.ViewArrow)
                    source.put("source", "view arrow");
                else if (place == OpenChannelPlace.Favourite)
                    source.put("source", "favorites");
                else if (place == OpenChannelPlace.Search)
                    source.put("source", "search");
                else if (place == OpenChannelPlace.ViewIcons)
                    source.put("source", "view icons");
                else if (place == OpenChannelPlace.LastChannel)
                    source.put("source", "last channel");
                else if (place == OpenChannelPlace.TvRemoteSearch)
                    source.put("source", "search by numbers");
                else if (place == OpenChannelPlace.KidsMode)
                    source.put("source", "channel list");
                else if (place == OpenChannelPlace.EPG)
                    source.put("source", "general TV program");
                else if (place == OpenChannelPlace.ChannelPopular)
                    source.put("source", "popular channel");
                else source.put("source", "push");

                HashMap<String, Object> profile = new HashMap<>();
                // Only KIDS and DEFAULT get a label; any other profile type leaves this map empty,
                // but the empty map is still added to the summary.
                if (profileType == ProfileType.KIDS)
                    profile.put("profile", "kids");
                else if (profileType == ProfileType.DEFAULT)
                    profile.put("profile", "adult");

                HashMap<String, Object> eventData = new HashMap<>();
                List<HashMap<String, Object>> list = new ArrayList<>();
                list.add(platformName);
                list.add(programName);
                list.add(channelId);
                list.add(source);
                list.add(profile);
                eventData.put("summary", list);
                // Example: a channel whose getRuName() is "News" with id 42 gives the key
                // "News:42".
                String additionalKey = channel.getRuName() + ":" + channel.getId();
                String additionValue = "online";
                eventData.put(additionalKey, additionValue);
                LimeMetrica.reportEvent("Switch to channel", eventData);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Nests the data under the action's name as {action: [{"source": {screen: "name:id"}},
     * {"name:id": {"screen": screen}}]}. There is no null check, so a null channel, action or
     * screen throws inside the try, prints the stack trace and sends nothing.
     */
    public static void sendActionWithFavourite(ChannelData channel, FavouriteAction action, FavouriteScreen screen) {
        try {
            List<HashMap<String, Object>> hashMapList1 = new ArrayList<>();

            String channelIds = channel.getRuName() + ":" + channel.getId();

            HashMap<String, Object> hashMapSource = new HashMap<>();
            HashMap<String, Object> hashMapSource2 = new HashMap<>();
            hashMapSource2.put(screen.toString(), channelIds);
            hashMapSource.put("source", hashMapSource2);
            hashMapList1.add(hashMapSource);

            HashMap<String, Object> hashMapScreen = new HashMap<>();
            HashMap<String, Object> hashMapScreen2 = new HashMap<>();
            hashMapScreen2.put("screen", screen.toString());
            hashMapScreen.put(channelIds, hashMapScreen2);
            hashMapList1.add(hashMapScreen);

            HashMap<String, Object> hashMapSummary = new HashMap<>();
            hashMapSummary.put(action.toString(), hashMapList1);

            LogD.d("REPORTER", "Favorites -> " + hashMapSummary);

            LimeMetrica.reportEvent("Favorites", hashMapSummary);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shares the "Rate the app" event name with sendRateAppSource; the two are told apart only by
     * whether the map holds "rating" or "source".
     */
    public static void sendRateAppGrade(int grade) {
        try {
            HashMap<String, Object> hashMapRating = new HashMap<>();
            hashMapRating.put("rating", grade);

            LogD.d("REPORTER", "Rate the app -> " + hashMapRating);

            LimeMetrica.reportEvent("Rate the app", hashMapRating);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void sendRateAppSource(RateBarSource source) {
        try {
            HashMap<String, Object> hashMapRating = new HashMap<>();
            hashMapRating.put("source", source.toString());

            LogD.d("REPORTER", "Rate the app -> " + hashMapRating);

            LimeMetrica.reportEvent("Rate the app", hashMapRating);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends {event: [{"source": barSource}, platform]} under "Sidebar"; a null event or barSource
     * throws inside the try and nothing is reported.
     */
    public static void sendSideBarEvent(SideBarEvent event, SideBarSource barSource, boolean isKidsProfile, String externalPlayerName) {
        try {
            List<HashMap<String, Object>> hashMapList = new ArrayList<>();

            HashMap<String, Object> hashMapSource = new HashMap<>();
            hashMapSource.put("source", barSource.toString());

            hashMapList.add(hashMapSource);

            // SHARE and TELEGRAM events carry only the source entry, without the platform map.
            if (event != SideBarEvent.SHARE && event != SideBarEvent.TELEGRAM) {
                HashMap<String, Object> platformName = new HashMap<>();
                CommonMethods.addPlatformOnMap(isKidsProfile, platformName);
                hashMapList.add(platformName);
            }

            HashMap<String, Object> hashMapSideBarEvent = new HashMap<>();
            hashMapSideBarEvent.put(event.toString(), hashMapList);

            LogD.d("REPORTER", "Sidebar -> " + hashMapSideBarEvent);

            LimeMetrica.reportEvent("Sidebar", hashMapSideBarEvent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns without reporting when channelId, channelName or timezone is null. Otherwise it puts
     * nine single-key maps into the summary, plus a shorter list of live, profile and player under
     * the "name:id" key.
     */
    private static void sendStartWatchingBase(boolean isKidsProfile, EpgData programItem, String channelId, String channelName, PlayerType playerType, boolean isExternalCdn, boolean isDirectStream, boolean isSound, String timezone, int quality, String externalPlayerName, ProfileType profileType, boolean isMediaScopeAgreement) {
        if (channelId == null || channelName == null || timezone == null) {
            return;
        }

        try {
            HashMap<String, Object> event = new HashMap<>();

            // Stream label: a direct stream is always "our cdn". Otherwise WebView takes
            // precedence over an external CDN, and anything else stays "our cdn".
            String valueStream = "our cdn";

            if (!isDirectStream) {
                if (playerType == PlayerType.WebView)
                    valueStream = "webview";
                else if (isExternalCdn)
                    valueStream = "external cdn";
            }

            event.put("stream", valueStream);

            HashMap<String, Object> timeDiff = new HashMap<>();
            timeDiff.put("user timezone", timezone);

            HashMap<String, Object> platformName = new HashMap<>();
            CommonMethods.addPlatformOnMap(isKidsProfile, platformName);

            HashMap<String, Object> hashMapMediaScope = new HashMap<>();
            String answerMediaScope = "no";
            if (isMediaScopeAgreement)
                answerMediaScope = "yes";
            hashMapMediaScope.put("mediascope", answerMediaScope);

            HashMap<String, Object> hashMapProgramChannel = new HashMap<>();

            // The program label is "epg is missing" when there is no item, no start time, or when
            // the converted start time trims to that same text. Otherwise it reads "<converted
            // time> <title>: <channel name>".
            if (programItem == null || programItem.getMskDateTimeStart() == null)
                hashMapProgramChannel.put("program", "epg is missing");
            else {
                String itemEpg = Utils.convertDateTime(programItem.getMskDateTimeStart());

                if (itemEpg.trim().equals("epg is missing"))
                    hashMapProgramChannel.put("program", "epg is missing");
                else {
                    hashMapProgramChannel.put("program", itemEpg + " " + programItem.getTitle() + ": " + channelName);
                }
            }

            HashMap<String, Object> hashMapIds = new HashMap<>();
            hashMapIds.put("channel id", channelId);

            HashMap<String, Object> hashMapPlayer = new HashMap<>();

            // VitrinaPlayer and WebView get their own labels; every other player type, null
            // included, is reported as "advanced".
            String playerTypeText = "advanced";

            if (playerType == PlayerType.VitrinaPlayer)
                playerTypeText = "vitrina";
            else if (playerType == PlayerType.WebView)
                playerTypeText = "webview";

            hashMapPlayer.put("player type", playerTypeText);

            HashMap<String, Object> hashMapLive = new HashMap<>();
            hashMapLive.put("mode", "online");

            HashMap<String, Object> hashMapProfile = new HashMap<>();
            if (profileType == ProfileType.KIDS)
                hashMapProfile.put("profile", "kids");
            else if (profileType == ProfileType.DEFAULT)
                hashMapProfile.put("profile", "adult");


            List<HashMap<String, Object>> summaryList = new ArrayList<>();
            summaryList.add(event);
            summaryList.add(timeDiff);
            summaryList.add(hashMapMediaScope);
            summaryList.add(platformName);
            summaryList.add(hashMapProgramChannel);
            summaryList.add(hashMapIds);
            summaryList.add(hashMapPlayer);
            summaryList.add(hashMapLive);
            summaryList.add(hashMapProfile);

            // The extra list holds the same map objects as the summary, so changing one of them
            // afterwards alters both lists.
            List<HashMap<String, Object>> extraList = new ArrayList<>();
            extraList.add(hashMapLive);
            extraList.add(hashMapProfile);
            extraList.add(hashMapPlayer);

            HashMap<String, Object> eventFinal = new HashMap<>();
            eventFinal.put("summary", summaryList);
            // Example: channelName "News" and channelId "42" put the extra list under the key
            // "News:42".
            eventFinal.put(channelName + ":" + channelId, extraList);

            LogD.d("REPORTER", "Start watch -> " + eventFinal);

            LimeMetrica.reportEvent("Start watch", eventFinal);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns without reporting when channelName, timezone, channelId or streamTimezoneOffset is
     * null. Unlike the start event, this one is sent through LimeMetrica.reportEventOwnMetrica.
     */
    private static void sendTimeWatchingBase(String channelId, boolean isKidsProfile, String channelName, PlayerType playerType, boolean isPipMode, boolean isChromecast, boolean isExternalCdn, boolean isSound, boolean isPaused, String timezone, String streamTimezoneOffset, String secondsFromMidnight, String quality, ProfileType profileType, boolean isproSubscription, boolean isMediaScopeAgreement) {
        if (channelName == null || timezone == null || channelId == null || streamTimezoneOffset == null)
            return;

        try {
            HashMap<String, Object> event = new HashMap<>();

            String valueStream = "our cdn";

            // Here the stream label follows isSound rather than a direct-stream flag. With sound
            // on it stays "our cdn"; otherwise WebView, then an external CDN, decide the label.
            if (!isSound) {
                if (playerType == PlayerType.WebView)
                    valueStream = "webview";
                else if (isExternalCdn)
                    valueStream = "external cdn";
            }

            event.put("stream", valueStream);

            HashMap<String, Object> hashMapTimezone = new HashMap<>();
            hashMapTimezone.put("user timezone", timezone);

            HashMap<String, Object> hashMapTimezoneStream = new HashMap<>();
            hashMapTimezoneStream.put("stream timezone", streamTimezoneOffset);

            HashMap<String, Object> hashMapSub = new HashMap<>();

            String valueSub = "yes";

            if (!isproSubscription)
                valueSub = "no";

            hashMapSub.put("subscription", valueSub);

            HashMap<String, Object> hashMapMediaScope = new HashMap<>();
            String answerMediaScope = "no";
            if (isMediaScopeAgreement)
                answerMediaScope = "yes";
            hashMapMediaScope.put("mediascope", answerMediaScope);

            HashMap<String, Object> hashMapDisplaying = new HashMap<>();

            String playingType = "video";

            // Chromecast outranks sound, which outranks PiP; with none of them set the label is
            // "video". Example: isSound and isPipMode both true give "sound".
            if (isChromecast)
                playingType = "chromecast";
            else if (isSound)
                playingType = "sound";
            else if (isPipMode)
                playingType = "pip";

            hashMapDisplaying.put("displaying", playingType);

            HashMap<String, Object> platformName = new HashMap<>();
            CommonMethods.addPlatformOnMap(isKidsProfile, platformName);

            HashMap<String, Object> hashMapIds = new HashMap<>();
            hashMapIds.put("channel id", channelId);

            HashMap<String, Object> hashMapQuality = new HashMap<>();

            // Quality is optional. A null value leaves this map empty, and the matching checks
            // below keep it out of both lists.
            if (quality != null)
                hashMapQuality.put("quality", quality);



            HashMap<String, Object> hashMapProfile = new HashMap<>();
            if (profileType == ProfileType.KIDS)
                hashMapProfile.put("profile", "kids");
            else if (profileType == ProfileType.DEFAULT)
                hashMapProfile.put("profile", "adult");

            List<HashMap<String, Object>> summaryList = new ArrayList<>();
            summaryList.add(hashMapTimezoneStream);
            summaryList.add(hashMapTimezone);
            summaryList.add(hashMapSub);
            summaryList.add(hashMapMediaScope);
            summaryList.add(event);
            summaryList.add(hashMapDisplaying);
            summaryList.add(platformName);
            summaryList.add(hashMapIds);

            if (quality != null)
                summaryList.add(hashMapQuality);

            summaryList.add(hashMapProfile);

            // The extra list leaves out subscription, mediascope and channel id, and shares its
            // remaining map objects with the summary.
            List<HashMap<String, Object>> extraList = new ArrayList<>();
            extraList.add(hashMapTimezoneStream);
            extraList.add(hashMapTimezone);
            extraList.add(event);
            extraList.add(hashMapDisplaying);
            extraList.add(platformName);
            extraList.add(hashMapProfile);

            if (quality != null)
                extraList.add(hashMapQuality);

            HashMap<String, Object> eventFinal = new HashMap<>();
            eventFinal.put("summary", summaryList);
            eventFinal.put(channelName + ":" + channelId, extraList);

            LimeMetrica.reportEventOwnMetrica("Watch time", eventFinal);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Where the user opened a channel. sendMoveOnChannel turns each value into a source label, and
     * Push is covered only by its fallback branch.
     */
    public enum OpenChannelPlace {
        Channels,
        ViewIcons,
        ViewArrow,
        Favourite,
        Search,
        Push,
        KidsMode,
        LastChannel,
        TvRemoteSearch,
        ChannelPopular,
        EPG
    }
}
