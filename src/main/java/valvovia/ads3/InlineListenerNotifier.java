/*
 * Offers static entry points for inline loaded, clicked, expanded and collapsed events. Each takes
 * the inline interaction listener but never reads it, so calls have no effect and need no order.
 */
package valvovia.ads3;

import com.mopub.mobileads.AdLifecycleListener;

public abstract class InlineListenerNotifier {
    // Default implementations; intentionally empty.
    public static void notifyInlineLoaded(AdLifecycleListener.InlineInteractionListener inlineInteractionListener) {
    }

    public static void notifyInlineClicked(AdLifecycleListener.InlineInteractionListener inlineInteractionListener) {
    }

    public static void notifyInlineExpanded(AdLifecycleListener.InlineInteractionListener inlineInteractionListener) {
    }

    public static void notifyInlineCollapsed(AdLifecycleListener.InlineInteractionListener inlineInteractionListener) {
    }
}
