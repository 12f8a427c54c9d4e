/*
 * Routes clicks to one of eight static handlers on SettingsFragment, passing the fragment and the
 * clicked view. The int given at construction selects the handler: codes 0 to 6 each have their
 * own branch, and every other value reaches the default one. The mapping is purely numeric, so
 * reordering the cases changes which handler an existing instance calls.
 */
package valvovia.observers;

import android.view.View;

import alnera.ru.ctv.ui.fragments.SettingsFragment;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Fixed per instance; 7 and any value outside 0 to 6 select the default handler.
     */
    public final int switching_field;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment settingsFragment, int i) {
        this.switching_field = i;
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                SettingsFragment.initOnClickListeners$lambda$41$lambda$1(this.fragment, view);
                return;
            case 1:
                SettingsFragment.initOnClickListeners$lambda$41$lambda$23$lambda$22(this.fragment, view);
                return;
            case 2:
                SettingsFragment.initOnClickListeners$lambda$41$lambda$25$lambda$24(this.fragment, view);
                return;
            case 3:
                SettingsFragment.initOnClickListeners$lambda$41$lambda$27$lambda$26(this.fragment, view);
                return;
            case 4:
                SettingsFragment.initOnClickListeners$lambda$41$lambda$29$lambda$28(this.fragment, view);
                return;
            case 5:
                SettingsFragment.initOnClickListeners$lambda$41$lambda$37$lambda$36(this.fragment, view);
                return;
            case 6:
                SettingsFragment.initOnClickListeners$lambda$41$lambda$39$lambda$38(this.fragment, view);
                return;
            default:
                SettingsFragment.initOnClickListeners$lambda$41$lambda$31$lambda$30(this.fragment, view);
                return;
        }
    }
}
