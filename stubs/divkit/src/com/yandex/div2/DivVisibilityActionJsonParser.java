// Stand-in for DivVisibilityActionJsonParser (DivKit SDK, not served): only the members valvovia calls; does no work.
package com.yandex.div2;

public class DivVisibilityActionJsonParser {
    public static boolean a(Long p0) {
        return false;
    }

    public static boolean c(Long p0) {
        return false;
    }

    public static boolean b(Long p0) {
        return false;
    }
}
