/*
 * Loads the category list with one GET to categories, sending each params entry as a request
 * header, and emits a single list or an error.
 */
package alnera.ru.data.remote;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import alnera.ru.domain.models.playlist.CategoriesData;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public interface CategoriesChannel0Service {

    @NotNull
    @GET("categories")
    Single<List<CategoriesData>> load(@HeaderMap @NotNull Map<String, String> params);

}
