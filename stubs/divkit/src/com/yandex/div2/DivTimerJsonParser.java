// Stand-in for DivTimerJsonParser (DivKit SDK, not served): only the members valvovia calls; does no work.
package com.yandex.div2;

public class DivTimerJsonParser {
    public static boolean b(Long p0) {
        return false;
    }

    public static boolean a(Long p0) {
        return false;
    }
}
