/*
 * Retrofit interface for the relative path "auth", which resolves against the Retrofit base URL.
 * submitAuth POSTs a body with the given headers, and fetchAuth GETs the same path. Each returns a
 * Call that the caller runs.
 */
package tv.alnera.authlime.api;

import java.util.Map;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface AuthApi {
   @POST("auth")
   @NotNull
   Call<AuthResponse> submitAuth(@HeaderMap @NotNull Map<String, String> headers, @Body @NotNull RequestBody requestBody);

   @GET("auth")
   @NotNull
   Call<AuthResponse> fetchAuth(@HeaderMap @NotNull Map<String, String> headers);
}
