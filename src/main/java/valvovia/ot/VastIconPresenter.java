/*
 * Presents a VAST icon element and holds back a follow-up task until the scenario's offset has
 * passed since loading began. onContentStartedToLoad stamps the start time. onContentLoaded
 * subtracts the load time from scenario.offset and posts a DispatchRunnable with action 12 on the
 * presenter's handler, at most once per instance. Clicks always open the scenario's icon
 * click-through rather than the URL passed in.
 */
package valvovia.ot;

import android.os.Handler;
import android.os.SystemClock;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.video.utils.AnimationHelper;
import com.smaato.sdk.video.vast.browser.VastWebComponentSecurityPolicy;
import com.smaato.sdk.video.vast.model.IconClicks;
import com.smaato.sdk.video.vast.model.VastIconScenario;
import com.smaato.sdk.video.vast.widget.element.VastElementErrorCodeStrategy;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

import valvovia.mt.VastEventListener;
import valvovia.n90.DispatchRunnable;

public final class VastIconPresenter extends VastElementPresenterImpl {

    public final VastIconScenario scenario;
    public final AnimationHelper animationHelper;

    /**
     * The Handler is created without a Looper, so it posts to the looper of the thread that
     * constructs the presenter.
     */
    public final Handler handler = new Handler();

    /**
     * Set on the first onContentLoaded and never reset, so later loads post nothing.
     */
    public boolean scheduled = false;
    /**
     * Uptime in milliseconds, recorded by onContentStartedToLoad. If that method was never called,
     * this stays 0, the computed load time equals the full uptime, and the delay clamps to 0.
     */
    public long startTime;

    public VastIconPresenter(Logger _logger, VastEventListener _eventListener, VastWebComponentSecurityPolicy _webComponentSecurityPolicy, VastElementErrorCodeStrategy _errorCodeStrategy, VastIconScenario _scenario, AnimationHelper _animationHelper) {
        super(_logger, _eventListener, _webComponentSecurityPolicy, _errorCodeStrategy);
        this.scenario = Objects.requireNonNull(_scenario);
        this.animationHelper = Objects.requireNonNull(_animationHelper);
    }

    @Override
    public void onClicked(String clickThrough) {
        final IconClicks iconClicks = scenario.iconClicks;
        // The clickThrough parameter is ignored; when the scenario has no IconClicks, null is
        // passed to the superclass.
        super.onClicked(iconClicks == null ? null : iconClicks.iconClickThrough);
    }

    @Override
    public void onContentStartedToLoad() {
        startTime = SystemClock.uptimeMillis();
    }

    @Override
    public void onContentLoaded() {
        super.onContentLoaded();
        // Calc delay we need to wait for
        long diff = SystemClock.uptimeMillis() - startTime;
        // Example: an offset of 3000 ms and a 1200 ms load give a delay of 1800 ms, while a 4000
        // ms load gives -1000, which is clamped to 0 so the task is posted without delay.
        long delay = Math.max(scenario.offset - diff, 0);
        Runnable animationTask = new DispatchRunnable(this, 12);
        Threads.ensureHandlerThread(handler);
        // Post the task only once, after the delay
        if (!scheduled) {
            scheduled = true;
            handler.postDelayed(animationTask, delay);
        }
    }
}
