/*
 * Passes a channel picked in the channel-by-number dialog to the activity's sidebar fragment. The
 * fragment opens it with TvRemoteSearch as the statistics place and false as the third argument.
 */
package valvovia.main;

import alnera.ru.ctv.MainActivity;
import alnera.ru.ctv.Others.ChannelByNumberDialog.ChannelByNumberDialog;
import alnera.ru.ctv.Statitics.ApplicationStatisticsReporter;
import alnera.ru.domain.models.playlist.ChannelData;

public final class ChannelByNumberListener implements ChannelByNumberDialog.ChannelByNumberInterface {

    public final MainActivity activity;

    public ChannelByNumberListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openChannel(ChannelData channel) {
        // With no sidebar fragment the chosen channel is dropped and nothing opens; the getter is
        // called again for the actual call.
        if (MainActivity.getSidebarFragmentOf(activity) != null) {
            MainActivity.getSidebarFragmentOf(activity).openChannel(channel,
                    ApplicationStatisticsReporter.OpenChannelPlace.TvRemoteSearch, false);
        }
    }
}
