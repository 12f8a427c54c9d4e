package valvovia.webview;

import android.webkit.ValueCallback;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

// Resumes the waiting coroutine once the callback delivers its value.
public final class ContinuationCallback implements ValueCallback {
    public final Continuation continuation;

    public ContinuationCallback(SafeContinuation safeContinuation) {
        this.continuation = safeContinuation;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        // The delivered value is ignored and the coroutine always resumes with Unit, so it learns
        // only that the callback fired.
        Object result = Result.constructor_impl(Unit.INSTANCE);
        this.continuation.resumeWith(result);
    }
}
