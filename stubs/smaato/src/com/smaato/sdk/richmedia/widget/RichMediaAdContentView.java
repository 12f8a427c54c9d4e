// Stand-in for RichMediaAdContentView (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.richmedia.widget;

public class RichMediaAdContentView {
    public interface Callback {
        void onAdViolation(String violationType, String violationMessage);
    }
}
