package nsk.ads.sdk.library.configurator.data;

import android.util.ArrayMap;

import androidx.annotation.NonNull;

import java.util.Map;

import dat.sdk.library.configurator.enums.AdType;

/**
 * Class for storing the ad type, position and placeholder values
 * for a VAST URL.
 */
public class VastUrlData {

    private final AdType adType;
    private final ArrayMap<String, String> paramsForPlaceholder;
    private final int position;

    public VastUrlData(AdType adType, int position) {
        this.adType = adType;
        this.position = position;
        // The map is created once and the field is final, so setParamsForPlaceholder merges into
        // it and never replaces it.
        this.paramsForPlaceholder = new ArrayMap<>();
    }

    public AdType getAdType() {
        return adType;
    }

    /**
     * Returns the live map, not a copy, so callers' changes show up here.
     */
    public ArrayMap<String, String> getParamsForPlaceholder() {
        return paramsForPlaceholder;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Method for adding values to the placeholder params.
     * @param params values to add
     */
    public void setParamsForPlaceholder(@NonNull Map<String, String > params) {
        // Keys already present take the new values; other keys stay.
        this.paramsForPlaceholder.putAll(params);
    }

    @Override
    public String toString() {
        // Placeholder params are left out of the string.
        return "VastUrlData{" +
                "adType=" + adType +
                ", position=" + position +
                '}';
    }


}
