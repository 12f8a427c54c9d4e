// Stand-in for DivGridJsonParser (DivKit SDK, not served): only the members valvovia calls; does no work.
package com.yandex.div2;

public class DivGridJsonParser {
    public static boolean d(Double p0) {
        return false;
    }

    public static boolean c(Long p0) {
        return false;
    }

    public static boolean b(Long p0) {
        return false;
    }

    public static boolean a(Long p0) {
        return false;
    }
}
