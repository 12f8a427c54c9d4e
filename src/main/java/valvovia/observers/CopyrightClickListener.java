package valvovia.observers;

import android.view.View;

import alnera.ru.ctv.ui.fragments.CopyrightFragment;

public final class CopyrightClickListener implements View.OnClickListener {
    /**
     * Set once per instance; any value outside 0 to 2 selects the privacy-policy handler.
     */
    public final int switching_field;
    public final CopyrightFragment fragment;

    public CopyrightClickListener(CopyrightFragment copyrightFragment, int i) {
        this.switching_field = i;
        this.fragment = copyrightFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                CopyrightFragment.onBackButtonClick$lambda$7(this.fragment, view);
                return;
            case 1:
                CopyrightFragment.onWriteButtonClick$lambda$2(this.fragment, view);
                return;
            case 2:
                CopyrightFragment.onTermsOfUseClick$lambda$3(this.fragment, view);
                return;
            default:
                CopyrightFragment.onPrivacyPolicyClick$lambda$2$lambda$1(this.fragment, view);
                return;
        }
    }
}
