package valvovia.observers;

import android.view.View;

import alnera.ru.ctv.ui.fragments.CopyrightFragment;

/**
 * Case 0 forwards focus changes to the terms-of-use handler, and every other value goes to the
 * privacy-policy handler, with view and hasFocus passed on unchanged.
 */
public final class CopyrightFocusListener implements View.OnFocusChangeListener {
    public final int switching_field;
    public final CopyrightFragment fragment;

    public CopyrightFocusListener(CopyrightFragment copyrightFragment, int i) {
        this.switching_field = i;
        this.fragment = copyrightFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.switching_field) {
            case 0:
                CopyrightFragment.onTermsOfUseFocusChanged$lambda$8(this.fragment, view, hasFocus);
                return;
            default:
                CopyrightFragment.onPrivacyPolicyFocusChanged$lambda$6(this.fragment, view, hasFocus);
                return;
        }
    }
}
