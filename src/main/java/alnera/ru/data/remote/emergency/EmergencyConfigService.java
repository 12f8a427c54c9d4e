/*
 * Requests config with the params entries as headers and queryParam sent as the app_id query
 * value, returning the same ConfigData type that a config response maps to.
 */
package alnera.ru.data.remote.emergency;

import java.util.Map;

import alnera.ru.domain.models.config.ConfigData;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface EmergencyConfigService {
    @NotNull
    @GET("config")
    Call<ConfigData> load(
            @HeaderMap @NotNull Map<String, String> params,
            @Query("app_id") @NotNull String queryParam
    );
}
