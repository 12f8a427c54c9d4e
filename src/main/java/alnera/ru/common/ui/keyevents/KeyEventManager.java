/*
 * Publishes the most recent key code as a StateFlow that starts at null: onKeyEvent sets it, reset
 * puts it back to null, and collectors of getKeyEvent see only the latest value.
 */
package alnera.ru.common.ui.keyevents;

import androidx.compose.runtime.internal.StabilityInferred;

import javax.inject.Inject;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class KeyEventManager {
    public static final int $stable = 8;

    @NotNull
    private final MutableStateFlow<Integer> _keyEvent = StateFlowKt.MutableStateFlow(null);

    @NotNull
    private final StateFlow<Integer> keyEvent = FlowKt.asStateFlow(_keyEvent);

    @Inject
    public KeyEventManager() {
    }

    @NotNull
    public final StateFlow<Integer> getKeyEvent() {
        return keyEvent;
    }

    /**
     * StateFlow drops a value equal to the current one, so the same key code sent twice in a row
     * without a reset in between reaches collectors once.
     */
    public final void onKeyEvent(int keyCode) {
        _keyEvent.tryEmit(keyCode);
    }

    public final void reset() {
        _keyEvent.tryEmit(null);
    }
}
