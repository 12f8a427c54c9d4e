// Stand-in for DivTextRangeJsonParser (DivKit SDK, not served): only the members valvovia calls; does no work.
package com.yandex.div2;

public class DivTextRangeJsonParser {
    public static boolean b(Long p0) {
        return false;
    }

    public static boolean a(Long p0) {
        return false;
    }

    public static boolean c(Long p0) {
        return false;
    }

    public static boolean d(Long p0) {
        return false;
    }

    public static boolean e(Long p0) {
        return false;
    }

    public static boolean f(Long p0) {
        return false;
    }
}
