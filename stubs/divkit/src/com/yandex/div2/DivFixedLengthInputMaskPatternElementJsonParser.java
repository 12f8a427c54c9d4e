// Stand-in for DivFixedLengthInputMaskPatternElementJsonParser (DivKit SDK, not served): only the members valvovia calls; does no work.
package com.yandex.div2;

public class DivFixedLengthInputMaskPatternElementJsonParser {
    public static boolean b(String p0) {
        return false;
    }

    public static boolean a(String p0) {
        return false;
    }
}
