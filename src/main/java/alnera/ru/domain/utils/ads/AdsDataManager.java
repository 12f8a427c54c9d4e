/*
 * Holds the config's ad lists and per-channel ad patterns as plain mutable state, with one getter
 * and setter per field and no logic between them. Each field starts as an empty collection or a
 * new AdsChannelsDefaultsData, so readers get empty data rather than null before any setter runs.
 * Getters return the stored object itself, so a caller that changes a returned list changes what
 * every later reader sees.
 */
package alnera.ru.domain.utils.ads;

import java.util.ArrayList;
import java.util.Map;

import alnera.ru.domain.models.config.AdsChannelData;
import alnera.ru.domain.models.config.AdsChannelsDefaultsData;
import alnera.ru.domain.models.config.AdsData;
import alnera.ru.domain.models.config.AdsTeletargetData;

/**
 * The ad lists and patterns of the config that ConfigUseCase.getAdsData keeps up to date for the
 * player.
 */
public class AdsDataManager {
    private ArrayList<AdsData> allAdsList = new ArrayList<>();
    private ArrayList<AdsData> targetPrerollList = new ArrayList<>();
    private ArrayList<AdsData> defaultAdsList = new ArrayList<>();
    private ArrayList<AdsData> teletargetAdsBlockList = new ArrayList<>();
    private ArrayList<AdsTeletargetData> adsTeletargetList = new ArrayList<>();
    private Map<String, AdsChannelData> channelsPatterns = new java.util.HashMap<>();
    private AdsChannelsDefaultsData defaultChannelsPattern = new AdsChannelsDefaultsData();
    /**
     * The wildcard lets a setter pass a map whose values are any Map subtype, but through the
     * getter the outer map can only be read from, not put into.
     */
    private Map<String, ? extends Map<String, String>> adsParamsForReplace = new java.util.HashMap<>();

    public ArrayList<AdsData> getAllAdsList() { return allAdsList; }
    /**
     * Keeps the caller's list rather than a copy; passing null makes the matching getter return
     * null instead of the empty default.
     */
    public void setAllAdsList(ArrayList<AdsData> value) { allAdsList = value; }
    public ArrayList<AdsData> getTargetPrerollList() { return targetPrerollList; }
    public void setTargetPrerollList(ArrayList<AdsData> value) { targetPrerollList = value; }
    public ArrayList<AdsData> getDefaultAdsList() { return defaultAdsList; }
    public void setDefaultAdsList(ArrayList<AdsData> value) { defaultAdsList = value; }
    public ArrayList<AdsData> getTeletargetAdsBlockList() { return teletargetAdsBlockList; }
    public void setTeletargetAdsBlockList(ArrayList<AdsData> value) { teletargetAdsBlockList = value; }
    public ArrayList<AdsTeletargetData> getAdsTeletargetList() { return adsTeletargetList; }
    public void setAdsTeletargetList(ArrayList<AdsTeletargetData> value) { adsTeletargetList = value; }
    public Map<String, AdsChannelData> getChannelsPatterns() { return channelsPatterns; }
    public void setChannelsPatterns(Map<String, AdsChannelData> value) { channelsPatterns = value; }
    public AdsChannelsDefaultsData getDefaultChannelsPattern() { return defaultChannelsPattern; }
    public void setDefaultChannelsPattern(AdsChannelsDefaultsData value) { defaultChannelsPattern = value; }
    public Map<String, ? extends Map<String, String>> getAdsParamsForReplace() { return adsParamsForReplace; }
    public void setAdsParamsForReplace(Map<String, ? extends Map<String, String>> value) { adsParamsForReplace = value; }
}
