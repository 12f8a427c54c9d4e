// Stand-in for DivTooltipJsonParser (DivKit SDK, not served): only the members valvovia calls; does no work.
package com.yandex.div2;

public class DivTooltipJsonParser {
    public static boolean a(Long p0) {
        return false;
    }
}
