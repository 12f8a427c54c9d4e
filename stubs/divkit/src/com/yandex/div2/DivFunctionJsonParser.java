// Stand-in for DivFunctionJsonParser (DivKit SDK, not served): only the members valvovia calls; does no work.
package com.yandex.div2;

public class DivFunctionJsonParser {
    public static boolean a(String p0) {
        return false;
    }
}
