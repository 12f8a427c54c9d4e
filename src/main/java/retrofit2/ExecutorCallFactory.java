/*
 * Turns service methods that return Call<T> into ExecutorCallAdapter instances, built from T and
 * the callback executor. The executor is left out when the method carries @SkipCallbackExecutor.
 */
package retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import valvovia.calls.ExecutorCallAdapter;
import valvovia.http.ReflectTypes;

public final class ExecutorCallFactory extends CallAdapter.Factory {
  public final Executor callbackExecutor;

  public ExecutorCallFactory(Executor callbackExecutor) {
    this.callbackExecutor = callbackExecutor;
  }

  @Override
  public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
    // Null tells Retrofit this factory does not handle the return type, so other factories are
    // tried.
    if (CallAdapter.Factory.getRawType(returnType) != Call.class) {
      return null;
    }
    if (!(returnType instanceof ParameterizedType)) {
      throw new IllegalArgumentException(
          "Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
    }
    // Index 0 is the Call type argument; for Call<? extends Foo> the upper bound gives Foo.
    final Type responseType = ReflectTypes.getParameterUpperBound(0, (ParameterizedType) returnType);

    final Executor executor =
        ReflectTypes.isAnnotationPresent(annotations, SkipCallbackExecutor.class)
            ? null
            : callbackExecutor;

    return new ExecutorCallAdapter(responseType, executor, 6);
  }
}
