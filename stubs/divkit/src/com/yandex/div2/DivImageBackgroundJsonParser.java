// Stand-in for DivImageBackgroundJsonParser (DivKit SDK, not served): only the members valvovia calls; does no work.
package com.yandex.div2;

public class DivImageBackgroundJsonParser {
    public static boolean a(Double p0) {
        return false;
    }
}
