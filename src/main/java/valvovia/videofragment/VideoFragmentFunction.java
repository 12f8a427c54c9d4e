/*
 * Kotlin one-argument callback whose branch is picked by kind: 0 handles an ad slot event, 1
 * handles ad-playing data, and any other value handles a Vitrina EPG id, each returning the
 * fragment's result.
 */
package valvovia.videofragment;

import kotlin.jvm.functions.Function1;

import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment;
import alnera.ru.ctv.ui.ads.IsAdPlayingData;

import ru.alnera.ads.events.StandaloneEvent;

public final class VideoFragmentFunction implements Function1 {
    public final int kind;
    public final VideoFragment fragment;

    public VideoFragmentFunction(VideoFragment videoFragment, int kind) {
        this.kind = kind;
        this.fragment = videoFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is cast without a check, so passing the wrong type for this kind
                // throws ClassCastException.
                return VideoFragment.accessOnSlotEvent(this.fragment, (StandaloneEvent) obj);
            case 1:
                return VideoFragment.accessOnAdPlayingData(this.fragment, (IsAdPlayingData) obj);
            default:
                return VideoFragment.accessOnVitrinaEpgId(this.fragment, (Long) obj);
        }
    }
}
