// Stand-in for DivTabsAdapter (DivKit SDK, not served): only the members valvovia calls; does no work.
package com.yandex.div.core.view2.divs.tabs;

public class DivTabsAdapter {
    public static java.util.List c(java.util.ArrayList p0) {
        return null;
    }
}
