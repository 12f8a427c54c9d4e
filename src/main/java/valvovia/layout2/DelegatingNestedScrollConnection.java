/*
 * A stateless Compose nested-scroll connection. Each of its four callbacks passes itself and its
 * arguments unchanged to the matching NestedScrollDelegates method and returns that result, so the
 * scroll and fling behaviour lives in those delegates.
 */
package valvovia.layout2;

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import kotlin.coroutines.Continuation;

import valvovia.nestedscroll.NestedScrollDelegates;

public final class DelegatingNestedScrollConnection implements NestedScrollConnection {
    /**
     * Shared instance; the class has no fields, so a single object can serve every caller.
     */
    public static final DelegatingNestedScrollConnection INSTANCE = new DelegatingNestedScrollConnection();

    @Override // androidx.compose.ui.input.nestedscroll.NestedScrollConnection
    public final Object onPostFling_RZ2iAVY(long j, long j2, Continuation continuation) {
        return NestedScrollDelegates.onPostFling(this, j, j2, continuation);
    }

    @Override // androidx.compose.ui.input.nestedscroll.NestedScrollConnection
    public final long onPostScroll_DzOQY0M(long j, long j2, int i) {
        return NestedScrollDelegates.onPostScroll(this, j, j2, i);
    }

    @Override // androidx.compose.ui.input.nestedscroll.NestedScrollConnection
    public final Object onPreFling_QWom1Mo(long j, Continuation continuation) {
        return NestedScrollDelegates.onPreFling(this, j, continuation);
    }

    @Override // androidx.compose.ui.input.nestedscroll.NestedScrollConnection
    public final long onPreScroll_OzD1aCk(long j, int i) {
        return NestedScrollDelegates.onPreScroll(this, j, i);
    }
}
