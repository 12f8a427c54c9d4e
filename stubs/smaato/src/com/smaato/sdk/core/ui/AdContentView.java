// Stand-in for AdContentView (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.core.ui;

public class AdContentView {
    public void setScaleX(float p0) {
    }

    public void setScaleY(float p0) {
    }
}
