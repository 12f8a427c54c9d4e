/*
 * Retrofit converter that turns a request object into a JSON request body through a Moshi adapter,
 * either streamed or serialized up front.
 */
package valvovia.lb0;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import valvovia.ib0.StreamingRequestBody;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

public final class JsonRequestBodyConverter implements Converter<Object, RequestBody> {
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public final JsonAdapter<Object> adapter;
    public final boolean streaming;

    public JsonRequestBodyConverter(JsonAdapter<Object> jsonAdapter, boolean streaming) {
        this.adapter = jsonAdapter;
        this.streaming = streaming;
    }

    @Override // retrofit2.Converter
    public final RequestBody convert(Object obj) throws IOException {
        // The streaming path hands the adapter and object to StreamingRequestBody. The other path
        // writes the whole JSON into a buffer now, so adapter errors surface from convert itself.
        if (this.streaming) {
            return new StreamingRequestBody(this.adapter, obj, 1);
        }
        Buffer buffer = new Buffer();
        this.adapter.toJson(JsonWriter.of(buffer), obj);
        return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
    }
}
