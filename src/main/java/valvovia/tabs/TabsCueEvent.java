/*
 * One object type that serves two roles, chosen by kind. As tabbed-card input, it hands its stored
 * list to a DivTabs helper and returns that helper's result. As a listener-set event, it delivers
 * the same list to a player listener's onCues.
 */
package valvovia.tabs;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import com.yandex.div.core.view2.divs.tabs.DivTabsAdapter;
import com.yandex.div.core.view2.divs.tabs.DivTabsBinder;
import com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi;

import java.util.ArrayList;
import java.util.List;

public final class TabsCueEvent implements BaseDivTabbedCardUi.Input, ListenerSet.Event,
        com.google.android.exoplayer2.util.ListenerSet.Event {
    // Selects which tabs source or cue listener the list goes to.
    public final int kind;
    /**
     * Held as a raw List; each branch below casts it to the type its callee needs.
     */
    public final List items;

    public TabsCueEvent(List items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override // com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi.Input
    public List getTabs() {
        // Kinds 0 and 2 cast the list to ArrayList, so they need an ArrayList instance or the cast
        // throws ClassCastException; kind 1 accepts any List.
        switch (this.kind) {
            case 0:
                return DivTabsAdapter.c((ArrayList) this.items);
            case 1:
                return DivTabsBinder.b((List) this.items);
            default:
                return DivTabsBinder.a((ArrayList) this.items);
        }
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public void invoke(Object listener) {
        // Kind 3 casts the listener to the media3 Player.Listener, and every other kind treats it
        // as the ExoPlayer 2 listener. The kind must therefore match the listener set that
        // dispatches this event, or the cast fails.
        switch (this.kind) {
            case 3:
                ((Player.Listener) listener).onCues((List) this.items);
                return;
            default:
                ((com.google.android.exoplayer2.Player.Listener) listener).onCues((List) this.items);
                return;
        }
    }
}
