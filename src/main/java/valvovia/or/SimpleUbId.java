/*
 * An immutable pair of a session id and an ad-space id that meets the UbId contract by returning
 * the stored strings. equals accepts any UbId and compares through its accessors, so an instance
 * can equal a different UbId subclass holding the same two ids.
 */
package valvovia.or;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.ub.UbId;

public final class SimpleUbId extends UbId {

    @NonNull
    public final String session;
    @NonNull
    public final String adSpace;

    public SimpleUbId(@NonNull String session, @NonNull String adSpace) {
        this.session = session;
        this.adSpace = adSpace;
    }

    @Override
    @NonNull
    public String sessionId() {
        return session;
    }

    @Override
    @NonNull
    public String adSpaceId() {
        return adSpace;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof UbId) {
            final UbId uid = (UbId) o;
            return session.equals(uid.sessionId()) && adSpace.equals(uid.adSpaceId());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Example: when both strings hash to 0, the result is 1000003 * 1000003, which wraps past
        // int range as Java int overflow does.
        return (session.hashCode() ^ 1000003) * 1000003 ^ adSpace.hashCode();
    }
}
