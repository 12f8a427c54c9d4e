/*
 * Wraps a single AdSession so it can be passed around as a SessionSource.
 */
package ads.video;

public final class PlayerSessionHolder implements SessionSource {

    public final AdSession session;

    public PlayerSessionHolder(AdSession session) {
        this.session = session;
    }
}
