// Stand-in for DivImageJsonParser (DivKit SDK, not served): only the members valvovia calls; does no work.
package com.yandex.div2;

public class DivImageJsonParser {
    public static boolean b(Double p0) {
        return false;
    }

    public static boolean a(Long p0) {
        return false;
    }

    public static boolean d(Long p0) {
        return false;
    }
}
