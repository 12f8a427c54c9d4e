/*
 * Declares a Retrofit interface with two POST endpoints, a debug one and a regular one, that each
 * send a Gson JsonObject as the request body. Each method only builds a Call, and nothing is sent
 * until the caller executes or enqueues it.
 */
package tv.alnera.limemetrica.ownMetrica.requests;

import com.google.gson.JsonObject;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OwnMetricaService {
   @POST("/internal/api/v1/event-debug")
   @NotNull
   Call<Unit> sendReportDebug(@Body @NotNull JsonObject data);

   @POST("/internal/api/v1/event")
   @NotNull
   Call<Unit> sendReport(@Body @NotNull JsonObject data);
}
