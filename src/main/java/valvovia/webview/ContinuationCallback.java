/*
 * Bridges an Android ValueCallback to a Kotlin coroutine by holding the Continuation passed in at
 * construction and resuming it from onReceiveValue.
 */
package valvovia.webview;

import android.webkit.ValueCallback;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

// Resumes the waiting coroutine once the callback delivers its value.
public final class ContinuationCallback implements ValueCallback {
    public final Continuation continuation;

    public ContinuationCallback(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        // The delivered value is never read, and the coroutine always resumes with a successful
        // Unit result, so the awaiting code learns only that the callback fired.
        Object result = Result.constructor_impl(Unit.INSTANCE);
        this.continuation.resumeWith(result);
    }
}
