// Stand-in for DivTabsBinder (DivKit SDK, not served): only the members valvovia calls; does no work.
package com.yandex.div.core.view2.divs.tabs;

public class DivTabsBinder {
    public static java.util.List b(java.util.List p0) {
        return null;
    }

    public static java.util.List a(java.util.ArrayList p0) {
        return null;
    }
}
