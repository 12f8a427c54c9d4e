/*
 * Requests the service's base URL itself, sending each params entry as a header and returning an
 * untyped body.
 */
package alnera.ru.data.remote;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public interface InfoService {
    @NotNull
    @GET(".")
    Call<Object> load(
            @HeaderMap @NotNull Map<String, String> params
    );
}
