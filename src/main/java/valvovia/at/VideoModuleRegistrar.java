/*
 * Adapts one of six VideoModuleInterface registration steps to the SDK's Consumer interface, so a
 * step can be handed over wherever a consumer of the DI registry is expected. The selector fixed
 * at construction picks the step, and accept forwards the held module together with the registry
 * it receives.
 */
package valvovia.at;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class VideoModuleRegistrar implements Consumer {
    // Picks which registration step of the video module runs.
    public final int selector;
    /**
     * The module instance passed to every step; this class does not check it for null.
     */
    public final VideoModuleInterface videoModule;

    public VideoModuleRegistrar(VideoModuleInterface videoModuleInterface, int selector) {
        this.selector = selector;
        this.videoModule = videoModuleInterface;
    }

    @Override
    public final void accept(Object obj) {
        // Every branch casts obj to DiRegistry, so any other argument throws ClassCastException;
        // selectors other than 0 to 4 run the default step.
        switch (this.selector) {
            case 0:
                VideoModuleInterface.H(this.videoModule, (DiRegistry) obj);
                return;
            case 1:
                VideoModuleInterface.F(this.videoModule, (DiRegistry) obj);
                return;
            case 2:
                VideoModuleInterface.g(this.videoModule, (DiRegistry) obj);
                return;
            case 3:
                VideoModuleInterface.C(this.videoModule, (DiRegistry) obj);
                return;
            case 4:
                VideoModuleInterface.r(this.videoModule, (DiRegistry) obj);
                return;
            default:
                VideoModuleInterface.j(this.videoModule, (DiRegistry) obj);
                return;
        }
    }
}
