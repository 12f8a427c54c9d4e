/*
 * Posts a rating as a form-encoded body with email, comment and value fields, headers taken from
 * params; the Call yields no body and sends nothing until executed or enqueued.
 */
package alnera.ru.data.remote;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface RatingService {

    @NotNull
    @FormUrlEncoded
    @POST("rating")
    Call<Void> send(
            @HeaderMap @NotNull Map<String, String> params,
            @Field("email") @NotNull String email,
            @Field("comment") @NotNull String comment,
            @Field("value") @NotNull String value
    );

}
