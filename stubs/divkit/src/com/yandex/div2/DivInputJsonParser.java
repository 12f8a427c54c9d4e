// Stand-in for DivInputJsonParser (DivKit SDK, not served): only the members valvovia calls; does no work.
package com.yandex.div2;

public class DivInputJsonParser {
    public static boolean f(Double p0) {
        return false;
    }

    public static boolean c(Long p0) {
        return false;
    }

    public static boolean e(Long p0) {
        return false;
    }
}
