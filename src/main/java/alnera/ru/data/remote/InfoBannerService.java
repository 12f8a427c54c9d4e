/*
 * Fetches a banner wrapper once via GET banner: the params entries become headers, while except
 * and lang go out as query values under those names.
 */
package alnera.ru.data.remote;

import io.reactivex.Single;

import java.util.Map;

import alnera.ru.data.models.InfoBannerWrapper;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface InfoBannerService {

    @NotNull
    @GET("banner")
    Single<InfoBannerWrapper> load(@HeaderMap @NotNull Map<String, String> params, @Query("except") int except, @Query("lang") @NotNull String lang);


}
