/*
 * Click listener bound to one TvisPlayerFragment; the kind code picks which static fragment
 * handler receives the fragment and the clicked view.
 */
package valvovia.id0;

import android.view.View;

import tv.alnera.hbb.ui.TvisPlayerFragment;

public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final TvisPlayerFragment fragment;

    public FragmentClickListener(TvisPlayerFragment tvisPlayerFragment, int i) {
        this.kind = i;
        this.fragment = tvisPlayerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TvisPlayerFragment.sendDisableAdsClick(this.fragment, view);
                return;
            // Every kind other than 0 goes to focusWebView.
            default:
                TvisPlayerFragment.focusWebView(this.fragment, view);
                return;
        }
    }
}
