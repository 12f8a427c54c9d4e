/*
 * One click listener shared by several list adapters. It stores an adapter, the clicked item's
 * position and a selector, and on click it forwards the position and view to the matching adapter
 * handler. The position is fixed when the listener is built and is not re-read at click time.
 */
package valvovia.callbacks6;

import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import alnera.ru.ctv.Billing.ui.TransferAdapter;
import alnera.ru.ctv.Dialogs.qualityDialog.QualityAdapter;
import alnera.ru.ctv.Others.ChannelByNumberDialog.ChannelByNumberAdapter;
import alnera.ru.ctv.ui.adapters.BaseCarouselAdapter;

public final class AdapterClickHandler implements View.OnClickListener {
    public final int id;
    /**
     * Held as Object and cast according to the selector. A target whose type does not match the
     * selector throws ClassCastException on click.
     */
    public final Object target;
    public final int position;

    public AdapterClickHandler(Object target, int position, int id) {
        this.id = id;
        this.target = target;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                TransferAdapter.onTransferClicked((TransferAdapter) this.target, this.position, view);
                return;
            case 1:
                QualityAdapter.onQualityClick((QualityAdapter) this.target, this.position, view);
                return;
            case 2:
                ChannelByNumberAdapter.onItemClick((ChannelByNumberAdapter) this.target, this.position, view);
                return;
            case 3:
                ((com.my.target.g_2.a_2) this.target).a(this.position, view);
                return;
            case 4:
                // Apply the chosen playback speed unless it is already selected, then close the settings popup
                com.google.android.exoplayer2.ui.g_2 speedAdapter = (com.google.android.exoplayer2.ui.g_2) this.target;
                int selectedIndex = speedAdapter.l;
                int index = this.position;
                StyledPlayerControlView styledPlayerControlView = speedAdapter.m;
                if (index != selectedIndex) {
                    // The array read runs only when the row differs, so an out-of-range position
                    // throws here before the popup is dismissed.
                    styledPlayerControlView.setPlaybackSpeed(speedAdapter.k[index]);
                }
                styledPlayerControlView.settingsWindow.dismiss();
                return;
            // Every selector above 4, and any negative one, lands here and is cast as a carousel
            // adapter.
            default:
                BaseCarouselAdapter.onItemClick((BaseCarouselAdapter) this.target, this.position, view);
                return;
        }
    }
}
