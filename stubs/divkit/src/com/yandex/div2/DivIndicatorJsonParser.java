// Stand-in for DivIndicatorJsonParser (DivKit SDK, not served): only the members valvovia calls; does no work.
package com.yandex.div2;

public class DivIndicatorJsonParser {
    public static boolean f(Double p0) {
        return false;
    }

    public static boolean b(Double p0) {
        return false;
    }

    public static boolean e(Long p0) {
        return false;
    }

    public static boolean d(Double p0) {
        return false;
    }

    public static boolean c(Long p0) {
        return false;
    }
}
