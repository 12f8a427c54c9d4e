/*
 * Contract for controlling a TVIS overlay: it is set up against an activity and disposed, gated by
 * allow and deny calls, queried for showing or expanded state, and reports through a listener.
 * runTvis starts it for a channel inside a given frame, using the fragment manager, topic name and
 * FTS helper passed in.
 */
package alnera.ru.ctv.Advert.tvis;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import alnera.ru.domain.models.playlist.ChannelData;

import org.jetbrains.annotations.NotNull;

import ru.alnera.ads.TvisListener;

import tv.alnera.hbb.FtsHelper;

public interface TvisManager {
    void initTvis(@NotNull AppCompatActivity activity, boolean showMainBanner);
    void disposeTvis();
    void allowTvis();
    void denyTvis();
    boolean isTvisShowing();
    boolean isTvisExpanded();
    void runTvis(@NotNull ChannelData channelData,
                        @NotNull FrameLayout frameLayout,
                        @NotNull FragmentManager fragmentManager,
                        @NotNull String topicName,
                        @NotNull FtsHelper ftsHelper);
    void setTvisListener(@NotNull TvisListener tvisListener);
}
