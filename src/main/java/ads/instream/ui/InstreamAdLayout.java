/*
 * Builds the view tree for an in-stream ad: a full-size root container that starts hidden, an ad
 * view inside it, and a video player inside that which also starts hidden. The constructor only
 * hands the context to AdViewBase, so all three fields stay null until createViews runs.
 * createViews must therefore be called once before any field is used.
 */
package ads.instream.ui;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.yandex.mobile.ads.instream.player.ad.InstreamAdView;

import adview.AdViewBase;

import valvovia.collections.MiscHelpers;

/**
 * Контейнер, содержащий в себе в иерархии лейаутов #adLayout -> #instreamAdView -> #playerView:
 *
 * <ul>
 *     <li>
 *          #adLayout - основной контейнер рекламы.
 *          Имеет размеры родительского контейнера, изначально скрыт
 *     </li>
 *     <li>
 *          #instreamAdView - контейнер, содержащий #playerView и макет рекламы.
 *          Растянут по ширине и отцентрирован по горизонтали и вертикали
 *     </li>
 *     <li>
 *          #playerView - плеер рекламного ролика, изначально скрыт
 *     </li>
 * </ul>
 */
public final class InstreamAdLayout extends AdViewBase {

    /**
     * Root of the tree; the other two views are reached through its children, and the field is
     * null before createViews.
     */
    public RelativeLayout adLayout;
    public InstreamAdView instreamAdView;
    public PlayerView playerView;

    public InstreamAdLayout(final Context context) {
        super(context);
    }

    @Override
    public final void createViews() {
        adLayout = new RelativeLayout(context);
        final RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        adLayout.setLayoutParams(adLayoutParams);
        // generateViewId returns an id that will not clash with ids from XML resources, so each
        // view built here gets its own id.
        adLayout.setId(View.generateViewId());
        // GONE rather than INVISIBLE, so the hidden container takes no layout space.
        adLayout.setVisibility(View.GONE);

        instreamAdView = new InstreamAdView(context);
        final RelativeLayout.LayoutParams instreamAdViewParams = MiscHelpers.createRelativeParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.CENTER_HORIZONTAL,
                RelativeLayout.TRUE
        );
        // With both centring rules, the view sits in the middle of adLayout on both axes.
        instreamAdViewParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        instreamAdView.setLayoutParams(instreamAdViewParams);
        instreamAdView.setId(View.generateViewId());

        playerView = new PlayerView(context);
        final RelativeLayout.LayoutParams playerViewParams = MiscHelpers.createRelativeParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.CENTER_HORIZONTAL,
                RelativeLayout.TRUE
        );
        playerViewParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        playerView.setLayoutParams(playerViewParams);
        playerView.setId(View.generateViewId());
        playerView.setVisibility(View.GONE);

        // Nesting order: playerView goes inside instreamAdView, which goes inside adLayout.
        instreamAdView.addView(playerView);
        adLayout.addView(instreamAdView);
    }
}
