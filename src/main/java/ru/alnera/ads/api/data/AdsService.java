/*
 * Retrofit GET to the relative path ads, sending caller-supplied headers and four integer query
 * parameters: tz, region, hide and installts.
 */
package ru.alnera.ads.api.data;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

import ru.alnera.ads.api.data.models.parsers.ads.AdsResponseParser;

public interface AdsService {
    /**
     * Kotlin suspend form: the Response arrives through the trailing Continuation.
     */
    @GET("ads")
    @Nullable
    Object loadAds(@HeaderMap @NotNull Map<String, String> headers, @Query("tz") int currTime, @Query("region") int currentRegion, @Query("hide") int mod200, @Query("installts") int ts, @NotNull Continuation<? super Response<AdsResponseParser>> continuation);
}
