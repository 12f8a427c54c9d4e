package alnera.ru.data.remote;

import java.util.Map;

import alnera.ru.data.models.MuteData;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface MuteService {


    /**
     * installTs is sent as the installts query value, alongside the header map.
     */
    @NotNull
    @GET("mute-mode")
    Call<MuteData> load(
            @HeaderMap @NotNull Map<String, String> params,
            @Query("installts") long installTs
    );

}
