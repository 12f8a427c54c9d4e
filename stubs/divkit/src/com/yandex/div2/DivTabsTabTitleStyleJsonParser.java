// Stand-in for DivTabsTabTitleStyleJsonParser (DivKit SDK, not served): only the members valvovia calls; does no work.
package com.yandex.div2;

public class DivTabsTabTitleStyleJsonParser {
    public static boolean e(Long p0) {
        return false;
    }

    public static boolean a(Long p0) {
        return false;
    }

    public static boolean b(Long p0) {
        return false;
    }
}
