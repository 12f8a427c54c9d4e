/*
 * Holds the ad settings the player reads between loads: midroll patterns by key, per-channel
 * patterns with a default, replacement parameters, two midroll lists, and the beat ads with their
 * global settings. Each value lives in one field behind a getter and a setter. clear resets every
 * field at once, so a caller loads new values through the setters after clear, not before.
 */
package alnera.ru.domain.utils.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import alnera.ru.domain.models.config.AdsBeatData;
import alnera.ru.domain.models.config.AdsBeatGlobalData;
import alnera.ru.domain.models.config.AdsChannelData;
import alnera.ru.domain.models.config.AdsChannelsDefaultsData;
import alnera.ru.domain.models.config.AdsData;
import alnera.ru.domain.models.config.AdsMidrollPatternData;

/**
 * The midroll lists, patterns and beat ads that ConfigUseCase.getMidrollsData keeps up to date for
 * the player.
 */
public class MidrollDataManager {
    private Map<String, AdsMidrollPatternData> midrollPattern = new HashMap<>();
    private Map<String, AdsChannelData> patterns = new HashMap<>();
    private AdsChannelsDefaultsData defaultPattern = new AdsChannelsDefaultsData();
    private Map<String, ? extends Map<String, String>> adsParamsForReplace = new HashMap<>();
    /**
     * The targeted midrolls, kept apart from allMidrolls; both lists start empty rather than null.
     */
    private ArrayList<AdsData> targetMidrolls = new ArrayList<>();
    private ArrayList<AdsData> allMidrolls = new ArrayList<>();
    private List<AdsBeatData> adsBeatDataList = new ArrayList<>();
    /**
     * Unlike the other fields, this starts as null and returns to null on clear, so readers of
     * getAdsBeatGlobal must handle null until a value is set.
     */
    private AdsBeatGlobalData adsBeatGlobal;

    /** Drops what an earlier channel left, before the lists are loaded again. */
    public void clear() {
        // Each field gets a new empty object instead of being emptied in place, so a map or list a
        // caller got earlier from a getter keeps its old contents and is no longer the one this
        // manager holds.
        midrollPattern = new HashMap<>();
        patterns = new HashMap<>();
        defaultPattern = new AdsChannelsDefaultsData();
        adsParamsForReplace = new HashMap<>();
        targetMidrolls = new ArrayList<>();
        allMidrolls = new ArrayList<>();
        adsBeatDataList = new ArrayList<>();
        adsBeatGlobal = null;
    }

    /**
     * Getters hand out the held object itself, so changes made through it are seen here; setters
     * store the given reference as it is, null included.
     */
    public Map<String, AdsMidrollPatternData> getMidrollPattern() { return midrollPattern; }
    public void setMidrollPattern(Map<String, AdsMidrollPatternData> value) { midrollPattern = value; }
    public Map<String, AdsChannelData> getPatterns() { return patterns; }
    public void setPatterns(Map<String, AdsChannelData> value) { patterns = value; }
    public AdsChannelsDefaultsData getDefaultPattern() { return defaultPattern; }
    public void setDefaultPattern(AdsChannelsDefaultsData value) { defaultPattern = value; }
    public Map<String, ? extends Map<String, String>> getAdsParamsForReplace() { return adsParamsForReplace; }
    public void setAdsParamsForReplace(Map<String, ? extends Map<String, String>> value) { adsParamsForReplace = value; }
    public ArrayList<AdsData> getTargetMidrolls() { return targetMidrolls; }
    public void setTargetMidrolls(ArrayList<AdsData> value) { targetMidrolls = value; }
    public ArrayList<AdsData> getAllMidrolls() { return allMidrolls; }
    public void setAllMidrolls(ArrayList<AdsData> value) { allMidrolls = value; }
    public List<AdsBeatData> getAdsBeatDataList() { return adsBeatDataList; }
    public void setAdsBeatDataList(List<AdsBeatData> value) { adsBeatDataList = value; }
    public AdsBeatGlobalData getAdsBeatGlobal() { return adsBeatGlobal; }
    public void setAdsBeatGlobal(AdsBeatGlobalData value) { adsBeatGlobal = value; }
}
