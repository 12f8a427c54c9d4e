/*
 * Runs a stateless action on the accepted object, chosen by a fixed kind number. Each branch casts
 * the input to its own type: DI registries for kinds 0 to 6, views or interstitial delegates for 7
 * to 12, consumers for 13 to 21, viewability trackers for 22 to 24, and parse errors for 25 and
 * above. Any kind outside 0 to 28, including a negative one, goes to the default branch and is
 * treated as a parse error. Passing an input of the wrong type throws ClassCastException.
 */
package valvovia.consumers;

import android.widget.ImageButton;

import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.ParseError;

/**
 * Consumer whose action on the accepted value is selected by {@link #kind}.
 */
public final class IndexedConsumer implements Consumer {
    /**
     * The branch selector. It is fixed at construction because the consumer holds no other state.
     */
    public final int kind;

    public IndexedConsumer(int kind) {
        this.kind = kind;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object input) {
        // Kinds 0 to 6 pass the registry to static helpers, so the same registry object can be
        // filled by several instances in turn.
        switch (this.kind) {
            case 0:
                MvvmCommonInterface.f((DiRegistry) input);
                return;
            case 1:
                VideoModuleInterface.D((DiRegistry) input);
                return;
            case 2:
                VideoModuleInterface.B((DiRegistry) input);
                return;
            case 3:
                VideoModuleInterface.z((DiRegistry) input);
                return;
            case 4:
                VideoModuleInterface.c((DiRegistry) input);
                return;
            case 5:
                VideoModuleInterface.q((DiRegistry) input);
                return;
            case 6:
                VideoModuleInterface.d((DiRegistry) input);
                return;
            case 7:
                ((BannerView) input).removeAllViews();
                return;
            case 8:
                ((InterstitialAdBaseDelegate) input).onActivityResume();
                return;
            case 9:
                ((InterstitialAdBaseDelegate) input).onCloseClicked();
                return;
            case 10:
                ((InterstitialAdBaseDelegate) input).onActivityFinishing();
                return;
            case 11:
                ((InterstitialAdBaseDelegate) input).onActivityPause();
                return;
            // A visibility of 0 is View.VISIBLE, so this branch only shows the button.
            case 12:
                ((ImageButton) input).setVisibility(0);
                return;
            case 13:
                InterstitialAdBaseDelegate.g((Consumer) input);
                return;
            case 14:
                InterstitialAdBaseDelegate.e((Consumer) input);
                return;
            case 15:
                InterstitialAdBaseDelegate.f((Consumer) input);
                return;
            case 16:
                InterstitialAdBaseDelegate.j((Consumer) input);
                return;
            case 17:
                InterstitialAdBaseDelegate.k((Consumer) input);
                return;
            case 18:
                InterstitialAdBaseDelegate.i((Consumer) input);
                return;
            // Kind 19 feeds false to the accepted consumer. Kinds 20 and 21 both feed true, so
            // they behave the same.
            case 19:
                ((Consumer) input).accept(Boolean.FALSE);
                return;
            case 20:
                ((Consumer) input).accept(Boolean.TRUE);
                return;
            case 21:
                ((Consumer) input).accept(Boolean.TRUE);
                return;
            // Kinds 22 to 24 each call one tracker method, and the order in which the caller uses
            // them is up to the caller.
            case 22:
                ((ViewabilityTracker) input).trackLoaded();
                return;
            case 23:
                ((ViewabilityTracker) input).trackImpression();
                return;
            case 24:
                ((ViewabilityTracker) input).stopTracking();
                return;
            case 25:
                AdParser.b((ParseError) input);
                return;
            case 26:
                {
                    // The parse error is accepted and ignored.
                    ParseError ignored = (ParseError) input;
                    return;
                }
            case 27:
                CompanionParser.a((ParseError) input);
                return;
            case 28:
                MediaFileParser.a((ParseError) input);
                return;
            // Handles every kind not matched above, so a value such as 29 or -1 is handled like a
            // media file parse error.
            default:
                MediaFileParser.b((ParseError) input);
                return;
        }
    }
}
