/*
 * Routes checked-state changes from compound buttons to one of seven static handlers on
 * SettingsFragment, passing the fragment, the button and the new state. The int given at
 * construction picks the handler: codes 0 to 5 each map to their own handler, and any other value
 * reaches the last one. The mapping depends only on these numbers, so reordering the cases changes
 * which handler a given instance calls.
 */
package valvovia.observers;

import android.widget.CompoundButton;

import alnera.ru.ctv.ui.fragments.SettingsFragment;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Fixed when the listener is built; 6 and any value outside 0 to 5 select the default handler.
     */
    public final int switching_field;
    public final SettingsFragment fragment;

    public SettingsCheckedListener(SettingsFragment settingsFragment, int i) {
        this.switching_field = i;
        this.fragment = settingsFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.switching_field) {
            case 0:
                SettingsFragment.initOnCheckedListeners$lambda$43$lambda$11(this.fragment, compoundButton, isChecked);
                return;
            case 1:
                SettingsFragment.initOnCheckedListeners$lambda$43$lambda$15(this.fragment, compoundButton, isChecked);
                return;
            case 2:
                SettingsFragment.initOnCheckedListeners$lambda$43$lambda$19(this.fragment, compoundButton, isChecked);
                return;
            case 3:
                SettingsFragment.initOnCheckedListeners$lambda$43$lambda$13(this.fragment, compoundButton, isChecked);
                return;
            case 4:
                SettingsFragment.initOnCheckedListeners$lambda$43$lambda$3(this.fragment, compoundButton, isChecked);
                return;
            case 5:
                SettingsFragment.initOnCheckedListeners$lambda$43$lambda$7(this.fragment, compoundButton, isChecked);
                return;
            default:
                SettingsFragment.initOnCheckedListeners$lambda$43$lambda$5(this.fragment, compoundButton, isChecked);
                return;
        }
    }
}
