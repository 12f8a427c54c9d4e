/*
 * Groups ad event callbacks by extending AdEventListener and adds no methods.
 */
package callbacks;

import events.AdEventListener;

public interface AdCallbacks extends AdEventListener {
}
