// Stand-in for BaseDivTabbedCardUi (DivKit SDK, not served): only the members valvovia calls; does no work.
package com.yandex.div.internal.widget.tabs;

public class BaseDivTabbedCardUi {
    public static interface Input {
        java.util.List getTabs();
    }
}
