/*
 * Single adapter that lets one VideoFragment act as the carousel, EPG, web-view player, sound, FTS
 * and subtitle callback target, forwarding each call to a fragment method. The kind value fixed at
 * construction matters only in onSoundChange(); every other callback ignores it.
 */
package valvovia.videofragment;

import alnera.ru.ctv.Fragments.Interfaces.FragmentEpgInterface;
import alnera.ru.ctv.Services.SoundObserver;
import alnera.ru.ctv.VideoPlayer.Fragments.VideoFragment;
import alnera.ru.ctv.VideoPlayer.Players.Subtitles.SubtitlesManagerInterface;
import alnera.ru.ctv.VideoPlayer.VideoWebViewListener;
import alnera.ru.ctv.ui.adapters.CarouselCallback;
import alnera.ru.domain.models.playlist.ChannelData;

import tv.alnera.hbb.FtsHelper;

public final class VideoFragmentCallbacks implements CarouselCallback, FragmentEpgInterface, VideoWebViewListener, SoundObserver.ISoundChange, FtsHelper, SubtitlesManagerInterface {
    public final int kind;
    public final VideoFragment fragment;

    public VideoFragmentCallbacks(VideoFragment videoFragment, int kind) {
        this.kind = kind;
        this.fragment = videoFragment;
    }

    @Override // alnera.ru.ctv.Fragments.Interfaces.FragmentEpgInterface
    public final void closeEpg() {
        this.fragment.hideRelativeLayoutFragmentEpg();
    }

    @Override // tv.alnera.hbb.FtsHelper
    public final Long getFts() {
        // Returns the fragment's value as is, so a null from the fragment reaches the FtsHelper
        // caller unchanged.
        return this.fragment.getCurrentFts();
    }

    @Override // alnera.ru.ctv.Services.SoundObserver.ISoundChange
    public final void onSoundChange() {
        // Kind 3 reports a mute change; every other kind, including instances created for the
        // non-sound callbacks, only hides the unmute button.
        switch (this.kind) {
            case 3:
                VideoFragment.accessOnMuteChanged(this.fragment);
                return;
            default:
                VideoFragment.accessInvisibleUnMuteButton(this.fragment);
                return;
        }
    }

    @Override // alnera.ru.ctv.VideoPlayer.VideoWebViewListener
    public final void onSuccess() {
        // Called when the web-view player reports success, so the fragment can react to that
        // player having started.
        VideoFragment.accessOnWebViewPlayerStarted(this.fragment);
    }

    @Override // alnera.ru.ctv.ui.adapters.CarouselCallback
    public final void onClicked(ChannelData channelData) {
        // The selected channel is passed through without any check.
        VideoFragment.accessOnCarouselChannelSelected(this.fragment, channelData);
    }

    // SubtitlesManagerInterface: any change of the text tracks or of the switch re-applies the
    // subtitle preference.
    @Override // alnera.ru.ctv.VideoPlayer.Players.Subtitles.SubtitlesManagerInterface
    public final void onSubtitlesAvailable() {
        VideoFragment.accessUpdateSubtitles(this.fragment);
    }

    @Override // alnera.ru.ctv.VideoPlayer.Players.Subtitles.SubtitlesManagerInterface
    public final void onSubtitlesUnavailable() {
        VideoFragment.accessUpdateSubtitles(this.fragment);
    }

    @Override // alnera.ru.ctv.VideoPlayer.Players.Subtitles.SubtitlesManagerInterface
    public final void onUserTurnOnSubtitles() {
        VideoFragment.accessUpdateSubtitles(this.fragment);
    }

    @Override // alnera.ru.ctv.VideoPlayer.Players.Subtitles.SubtitlesManagerInterface
    public final void onUserTurnOffSubtitles() {
        VideoFragment.accessUpdateSubtitles(this.fragment);
    }
}
