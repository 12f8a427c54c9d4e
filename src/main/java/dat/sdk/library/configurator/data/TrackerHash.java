/*
 * Builds per-event tracker URL lists and fills their placeholders in three stages. The constructor
 * keeps only the listed event types and substitutes device and session values such as {{IFA}},
 * {{SID}} and {{STREAMID}}. putTrackerUrlToHashMap later fills {{DAT_ID}}, and getTrackerUrls
 * fills per-event values from an EventWithStaticParams. getIfa is shared with DataAds, so ad links
 * and tracker links resolve {{IFA}} the same way.
 */
package dat.sdk.library.configurator.data;

import dat.sdk.library.configurator.enums.TrackerEnum;
import nsk.ads.sdk.library.libsettings.globalparams.GlobalParamsSdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import tracker.Tracker;

public class TrackerHash implements Serializable {
    /**
     * Maps each event type to a Track whose URLs already carry the constructor's substitutions.
     */
    private final HashMap<TrackerEnum, Track> trackerHashMap = new HashMap<>();

    public TrackerHash(HashMap<TrackerEnum, Track> map, GlobalParamsSdk globalParamsSdk) {
        initTrackerHashMap(map, globalParamsSdk);
    }

    private void initTrackerHashMap(HashMap<TrackerEnum, Track> map, GlobalParamsSdk globalParamsSdk) {
        // Only these 26 event types are copied. Any other key in the input map is dropped, and a
        // listed type missing from the map gets no entry.
        ArrayList<TrackerEnum> trackerEnums = new ArrayList<>();

        trackerEnums.add(TrackerEnum.INIT_END);
        trackerEnums.add(TrackerEnum.FIRST_PLAY_OR_AD);
        trackerEnums.add(TrackerEnum.AD_REQUEST_NO_WRAPPER);
        trackerEnums.add(TrackerEnum.CLIENT_CREATIVE_START);
        trackerEnums.add(TrackerEnum.CLIENT_CREATIVE_1Q);
        trackerEnums.add(TrackerEnum.CLIENT_CREATIVE_2Q);
        trackerEnums.add(TrackerEnum.CLIENT_CREATIVE_3Q);
        trackerEnums.add(TrackerEnum.CLIENT_CREATIVE_END);
        trackerEnums.add(TrackerEnum.CLIENT_STUB_START);
        trackerEnums.add(TrackerEnum.CLIENT_STUB_END);
        trackerEnums.add(TrackerEnum.CLIENT_AD_BLOCK_SKIP);
        trackerEnums.add(TrackerEnum.ADVERT_CLICK);
        trackerEnums.add(TrackerEnum.CLIENT_AD_BLOCK_START);
        trackerEnums.add(TrackerEnum.CLIENT_AD_BLOCK_END);
        trackerEnums.add(TrackerEnum.CLIENT_AD_MUTE);
        trackerEnums.add(TrackerEnum.CLIENT_AD_UNMUTE);
        trackerEnums.add(TrackerEnum.CLIENT_AD_PAUSE);
        trackerEnums.add(TrackerEnum.CLIENT_AD_RESUME);
        trackerEnums.add(TrackerEnum.CONTENT_END);
        trackerEnums.add(TrackerEnum.PAUSE_END);
        trackerEnums.add(TrackerEnum.HEARTBEAT);
        trackerEnums.add(TrackerEnum.ERROR);
        trackerEnums.add(TrackerEnum.ADSERROR);
        trackerEnums.add(TrackerEnum.STREAM_FAIL);
        trackerEnums.add(TrackerEnum.APIERROR);
        trackerEnums.add(TrackerEnum.FORCED_RELEASE);


        for (int i = 0; i < trackerEnums.size(); i++) {
            Track track = map.get(trackerEnums.get(i));
            if (track != null) {
                ArrayList<String> prepearedUrls = new ArrayList<>();
                for (String url : track.getTrackerUrls()) {
                    prepearedUrls.add(prepareUrl(url, globalParamsSdk));
                }
                // A new Track is stored, so the caller's Track and its URL list are left
                // unchanged.
                trackerHashMap.put(trackerEnums.get(i), new Track(prepearedUrls));
            }
        }
    }

    public static String getIfa(GlobalParamsSdk globalParamsSdk) {
        String ifa;
        // A getLmt() of "0" selects getGaid(); otherwise a non-null getHuaweiOaid() is used, and
        // failing that Tracker.sid.
        if (globalParamsSdk.getLmt().equals("0")) {
            ifa = globalParamsSdk.getGaid();
        } else if (globalParamsSdk.getHuaweiOaid() != null) {
            ifa = globalParamsSdk.getHuaweiOaid();
        } else {
            ifa = Tracker.sid;
        }
        return ifa;
    }

    /**
     * Tracker.sid and Tracker.streamId are read once here, so later changes to them do not reach
     * URLs already prepared.
     */
    private String prepareUrl(String url, GlobalParamsSdk globalParamsSdk) {
        return url.replaceAll("\\{\\{IFATYPE\\}\\}", globalParamsSdk.getIfatype())
                .replaceAll("\\{\\{LMT\\}\\}", globalParamsSdk.getLmt())
                .replaceAll("\\{\\{BUNDLEID\\}\\}", globalParamsSdk.getBundleId())
                .replaceAll("\\{\\{SID\\}\\}", Tracker.sid)
                .replaceAll("\\{\\{IFA\\}\\}", getIfa(globalParamsSdk))
                .replaceAll("\\{\\{UID\\}\\}", globalParamsSdk.getUid())
                .replaceAll("\\{\\{STREAMID\\}\\}", Tracker.streamId)
                .replaceAll("\\{\\{DEVICE\\}\\}", globalParamsSdk.getDeviceType());
    }

    private void putTrackerUrlToHashMap(HashMap<TrackerEnum, ArrayList<String>> hashMap, TrackerEnum trackerEnum) {
        Track track = trackerHashMap.get(trackerEnum);
        if (track != null) {
            ArrayList<String> prepearedUrls = new ArrayList<>();
            for (String url : track.getTrackerUrls()) {
                // Tracker.datId is read on each call, so the result reflects its value at the time
                // the map is requested.
                prepearedUrls.add(url.replaceAll("\\{\\{DAT_ID\\}\\}", Tracker.datId));
            }
            hashMap.put(trackerEnum, prepearedUrls);
        }
    }

    public Track getTracker(TrackerEnum trackerEnum) {
        // Returns null for an event type that was not in the constructor's list or had no Track in
        // the input map.
        return trackerHashMap.get(trackerEnum);
    }

    public HashMap<TrackerEnum, ArrayList<String>> getTrackerEnumStringHashMap() {
        // This local map shadows the field, which is only read here; event types without a Track
        // are left out of the result.
        HashMap<TrackerEnum, ArrayList<String>> trackerHashMap = new HashMap<>();
        putTrackerUrlToHashMap(trackerHashMap, TrackerEnum.CONTENT_END);
        putTrackerUrlToHashMap(trackerHashMap, TrackerEnum.PAUSE_END);
        putTrackerUrlToHashMap(trackerHashMap, TrackerEnum.HEARTBEAT);
        putTrackerUrlToHashMap(trackerHashMap, TrackerEnum.FIRST_PLAY_OR_AD);
        putTrackerUrlToHashMap(trackerHashMap, TrackerEnum.STREAM_FAIL);
        putTrackerUrlToHashMap(trackerHashMap, TrackerEnum.ERROR);
        return trackerHashMap;
    }

    /**
     * Fills only the per-event placeholders; {{DAT_ID}} is not replaced here, unlike in
     * getTrackerEnumStringHashMap.
     */
    public ArrayList<String> getTrackerUrls(Track track, EventWithStaticParams eventWithStaticParams) {
        ArrayList<String> eventUrls = new ArrayList<>();

        for (String url : track.getTrackerUrls()) {
            eventUrls.add(url.replaceAll("\\{\\{EVENTTS\\}\\}", eventWithStaticParams.getEventEpochTimeSeconds())
                    .replaceAll("\\{\\{BIGSCREEN\\}\\}", eventWithStaticParams.isBigScreen())
                    .replaceAll("\\{\\{PLATFORM\\}\\}", eventWithStaticParams.getPlatformType())
                    .replaceAll("\\{\\{SIMID\\}\\}", eventWithStaticParams.isSimidAvailable())
                    .replaceAll("\\{\\{OMID\\}\\}", eventWithStaticParams.isOmidAvailable())
                    .replaceAll("\\{\\{VPAID\\}\\}", eventWithStaticParams.isVpaidAvailable()));
        }

        return eventUrls;
    }

    /**
     * Holds the URL list by reference, and getTrackerUrls returns that same list, so changes to it
     * are seen by every holder of the Track.
     */
    public static class Track implements Serializable {
        private final ArrayList<String> trackerUrls;

        public Track(ArrayList<String> trackerUrls) {
            this.trackerUrls = trackerUrls;
        }

        public ArrayList<String> getTrackerUrls() {
            return trackerUrls;
        }
    }
}
