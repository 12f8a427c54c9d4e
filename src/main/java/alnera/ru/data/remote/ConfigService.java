package alnera.ru.data.remote;

import java.util.Map;

import alnera.ru.domain.models.config.ConfigData;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface ConfigService {
    /**
     * Parameter installTs goes out as the installts query; each params entry becomes a header.
     */
    @NotNull
    @GET("config")
    Call<ConfigData> load(
            @Query("tz") @NotNull String tz,
            @Query("lang") @NotNull String lang,
            @HeaderMap @NotNull Map<String, String> params,
            @Query("installts") long installTs
    );

}
