// Stand-in for DivVideoJsonParser (DivKit SDK, not served): only the members valvovia calls; does no work.
package com.yandex.div2;

public class DivVideoJsonParser {
    public static boolean e(java.util.List p0) {
        return false;
    }

    public static boolean b(Double p0) {
        return false;
    }

    public static boolean c(Long p0) {
        return false;
    }

    public static boolean a(Long p0) {
        return false;
    }
}
