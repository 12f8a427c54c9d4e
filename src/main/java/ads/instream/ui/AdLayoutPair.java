package ads.instream.ui;

import android.content.Context;

/**
 * Класс, который содержит в себе сразу два {@link InstreamAdLayout} layout'a.
 */
public final class AdLayoutPair {

    public final InstreamAdLayout firstLayout;
    public final InstreamAdLayout secondLayout;

    /**
     * Both layouts have their views built by the time the constructor returns, each with its own
     * generated ids.
     */
    public AdLayoutPair(Context context) {
        firstLayout = new InstreamAdLayout(context);
        firstLayout.createViews();

        secondLayout = new InstreamAdLayout(context);
        secondLayout.createViews();
    }
}
