/*
 * Adds a public constructor that hands a DOM Node unchanged to its superclass.
 */
package valvovia.ads3;

import org.w3c.dom.Node;

public final class VastNodeWrapper extends com.mopub.mobileads.q_2 {
    public VastNodeWrapper(Node node) {
        super(node);
    }
}
