/*
 * Supplies objects to the SDK's dependency-injection container through one ClassFactory, where the
 * integer fixed at construction decides which object get builds on each call. Selectors 0 to 15
 * delegate to static builders on VideoModuleInterface, 16 to 18 to InterstitialModuleInterface and
 * 25 to 28 to NativeModuleInterface, while 19 to 24 construct core utilities directly or read a
 * value out of the container. Any selector outside 0 to 28, negatives included, reaches the
 * default branch and delegates to DiMacros. Instances hold no mutable state, so one instance can
 * be registered once and asked repeatedly.
 */
package valvovia.at;

import android.app.Application;

import com.smaato.sdk.core.SdkConfiguration;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.remoteconfig.global.GenericConfigProvider;
import com.smaato.sdk.core.util.AppMetaData;
import com.smaato.sdk.core.util.HeaderUtils;
import com.smaato.sdk.core.util.SdkConfigHintBuilder;
import com.smaato.sdk.core.util.appbackground.AppBackgroundDetector;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;

public final class VideoClassFactory implements ClassFactory {
    // Picks which dependency this factory builds.
    public final int selector;

    public VideoClassFactory(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        // The dispatch runs again on every call, so whether a fresh object appears each time
        // depends on the branch; for example selector 19 returns a new SdkConfiguration on every
        // call.
        switch (this.selector) {
            case 0:
                return VideoModuleInterface.m(diConstructor);
            case 1:
                return VideoModuleInterface.s(diConstructor);
            case 2:
                return VideoModuleInterface.A(diConstructor);
            case 3:
                return VideoModuleInterface.f(diConstructor);
            case 4:
                return VideoModuleInterface.Q(diConstructor);
            case 5:
                return VideoModuleInterface.k(diConstructor);
            case 6:
                return VideoModuleInterface.l(diConstructor);
            case 7:
                return VideoModuleInterface.t(diConstructor);
            case 8:
                return VideoModuleInterface.I(diConstructor);
            case 9:
                return VideoModuleInterface.a(diConstructor);
            case 10:
                return VideoModuleInterface.G(diConstructor);
            case 11:
                return VideoModuleInterface.x(diConstructor);
            case 12:
                return VideoModuleInterface.b(diConstructor);
            case 13:
                return VideoModuleInterface.e(diConstructor);
            case 14:
                return VideoModuleInterface.R(diConstructor);
            case 15:
                return VideoModuleInterface.o(diConstructor);
            case 16:
                return InterstitialModuleInterface.c(diConstructor);
            case 17:
                return InterstitialModuleInterface.e(diConstructor);
            case 18:
                return InterstitialModuleInterface.d(diConstructor);
            case 19:
                return new SdkConfiguration();
            case 20:
                // Resolves GenericConfigProvider from the same container and walks its
                // configuration down to the config URLs, so that provider must already be
                // registered when this selector is used; the result is whatever getSomaUrl
                // returns, not a newly built object.
                return diConstructor.get(GenericConfigProvider.class).getConfiguration().getConfigUrls().getSomaUrl();
            case 21:
                // Takes both the Application and a logger from the container, so the Application
                // binding and the logging layer must be registered before this selector is asked
                // for.
                return new AppMetaData(diConstructor.get(Application.class), DiLogLayer.getLoggerFrom(diConstructor));
            case 22:
                return new SdkConfigHintBuilder();
            case 23:
                // Reuses the container's logger instead of creating a separate one.
                return new AppBackgroundDetector(DiLogLayer.getLoggerFrom(diConstructor));
            case 24:
                return new HeaderUtils();
            case 25:
                return NativeModuleInterface.d(diConstructor);
            case 26:
                return NativeModuleInterface.e(diConstructor);
            case 27:
                return NativeModuleInterface.a(diConstructor);
            case 28:
                return NativeModuleInterface.c(diConstructor);
            default:
                // Selectors below 0 or above 28 all land here, so a mistyped selector builds the
                // DiMacros object instead of throwing.
                return DiMacros.u(diConstructor);
        }
    }
}
