/*
 * Builds a lookup from event name strings to TrackerEnum constants, so a name received as text can
 * be turned into the matching constant. Each of the 26 keys is spelled exactly like its constant.
 */
package app.tracking;

import dat.sdk.library.configurator.enums.TrackerEnum;

import java.util.HashMap;

public abstract class TrackerEventMap {
    /**
     * Returns a new map on each call, so changing one result does not affect another. The raw
     * HashMap makes get return Object, which callers must cast to TrackerEnum. Lookups are
     * case-sensitive, and a name not listed returns null.
     */
    public static HashMap buildTrackerMap() {
        HashMap trackerEventMap = new HashMap();
        trackerEventMap.put("INIT_END", TrackerEnum.INIT_END);
        trackerEventMap.put("FIRST_PLAY_OR_AD", TrackerEnum.FIRST_PLAY_OR_AD);
        trackerEventMap.put("AD_REQUEST_NO_WRAPPER", TrackerEnum.AD_REQUEST_NO_WRAPPER);
        trackerEventMap.put("CLIENT_CREATIVE_START", TrackerEnum.CLIENT_CREATIVE_START);
        trackerEventMap.put("CLIENT_CREATIVE_1Q", TrackerEnum.CLIENT_CREATIVE_1Q);
        trackerEventMap.put("CLIENT_CREATIVE_2Q", TrackerEnum.CLIENT_CREATIVE_2Q);
        trackerEventMap.put("CLIENT_CREATIVE_3Q", TrackerEnum.CLIENT_CREATIVE_3Q);
        trackerEventMap.put("CLIENT_CREATIVE_END", TrackerEnum.CLIENT_CREATIVE_END);
        trackerEventMap.put("CLIENT_STUB_START", TrackerEnum.CLIENT_STUB_START);
        trackerEventMap.put("CLIENT_STUB_END", TrackerEnum.CLIENT_STUB_END);
        trackerEventMap.put("CLIENT_AD_BLOCK_SKIP", TrackerEnum.CLIENT_AD_BLOCK_SKIP);
        trackerEventMap.put("ADVERT_CLICK", TrackerEnum.ADVERT_CLICK);
        trackerEventMap.put("CLIENT_AD_BLOCK_START", TrackerEnum.CLIENT_AD_BLOCK_START);
        trackerEventMap.put("CLIENT_AD_BLOCK_END", TrackerEnum.CLIENT_AD_BLOCK_END);
        trackerEventMap.put("CLIENT_AD_MUTE", TrackerEnum.CLIENT_AD_MUTE);
        trackerEventMap.put("CLIENT_AD_UNMUTE", TrackerEnum.CLIENT_AD_UNMUTE);
        trackerEventMap.put("CLIENT_AD_PAUSE", TrackerEnum.CLIENT_AD_PAUSE);
        trackerEventMap.put("CLIENT_AD_RESUME", TrackerEnum.CLIENT_AD_RESUME);
        trackerEventMap.put("CONTENT_END", TrackerEnum.CONTENT_END);
        trackerEventMap.put("PAUSE_END", TrackerEnum.PAUSE_END);
        trackerEventMap.put("HEARTBEAT", TrackerEnum.HEARTBEAT);
        trackerEventMap.put("ERROR", TrackerEnum.ERROR);
        trackerEventMap.put("ADSERROR", TrackerEnum.ADSERROR);
        trackerEventMap.put("STREAM_FAIL", TrackerEnum.STREAM_FAIL);
        trackerEventMap.put("APIERROR", TrackerEnum.APIERROR);
        trackerEventMap.put("FORCED_RELEASE", TrackerEnum.FORCED_RELEASE);
        return trackerEventMap;
    }
}
