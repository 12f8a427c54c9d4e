package valvovia.observers;

import kotlin.jvm.functions.Function1;

import alnera.ru.ctv.ui.fragments.CopyrightFragment;

/**
 * Kotlin callback that forwards a String to one of two dialog handlers. Case 0 picks the
 * privacy-policy one, and any other value picks the terms-of-use one.
 */
public final class CopyrightFunction implements Function1 {
    public final int switching_field;
    public final CopyrightFragment fragment;

    public CopyrightFunction(CopyrightFragment copyrightFragment, int i) {
        this.switching_field = i;
        this.fragment = copyrightFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 0:
                return CopyrightFragment.showPrivacyPolicyDialog$lambda$4(this.fragment, (String) obj);
            default:
                return CopyrightFragment.showTermsOfUseDialog$lambda$6(this.fragment, (String) obj);
        }
    }
}
