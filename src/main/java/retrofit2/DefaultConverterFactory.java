/*
 * Supplies Retrofit converters for body types that need no serialization library: RequestBody
 * parameters, and ResponseBody, Void and Unit results. Returning null for any other type makes
 * Retrofit ask the next registered factory.
 */
package retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import valvovia.http.BodyConverters;
import valvovia.http.ReflectTypes;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Streaming;

public final class DefaultConverterFactory extends Converter.Factory {
  @Override
  public Converter<?, RequestBody> requestBodyConverter(
      Type type,
      Annotation[] parameterAnnotations,
      Annotation[] methodAnnotations,
      Retrofit retrofit
  ) {
    // Matching on the raw type with isAssignableFrom also accepts subclasses of RequestBody.
    if (RequestBody.class.isAssignableFrom(ReflectTypes.getRawType(type))) {
      return BodyConverters.REQUEST_BODY;
    }
    return null;
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type,
      Annotation[] annotations, Retrofit retrofit) {
    // Identity comparison, so only ResponseBody itself matches here; @Streaming on the method
    // selects the streaming converter instead of the buffering one.
    if (type == ResponseBody.class) {
      return ReflectTypes.isAnnotationPresent(annotations, Streaming.class)
          ? BodyConverters.STREAMING_RESPONSE_BODY : BodyConverters.BUFFERING_RESPONSE_BODY;
    }
    if (type == Void.class) {
      return BodyConverters.VOID_RESPONSE_BODY;
    }
    if (ReflectTypes.isUnit(type)) {
      return BodyConverters.UNIT_RESPONSE_BODY;
    }
    return null;
  }
}
