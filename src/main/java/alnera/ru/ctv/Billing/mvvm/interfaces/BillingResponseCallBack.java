package alnera.ru.ctv.Billing.mvvm.interfaces;

import androidx.annotation.Nullable;

/**
 * Gets the answer of a payment service request: its result, or that it failed.
 */
public interface BillingResponseCallBack<T> {
    void onResponse(Response<T> response);

    final class Response<T> {
        private final T result;
        private final String error;

        public Response(@Nullable T result, @Nullable String error) {
            this.result = result;
            this.error = error;
        }

        public boolean isError() {
            return error != null;
        }

        @Nullable
        public T getResult() {
            return result;
        }
    }
}
