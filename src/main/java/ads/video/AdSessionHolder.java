/*
 * Wraps a single AdSession so it can be passed around as a SessionProvider.
 */
package ads.video;

public final class AdSessionHolder implements SessionProvider {

    public final AdSession session;

    public AdSessionHolder(AdSession session) {
        this.session = session;
    }
}
