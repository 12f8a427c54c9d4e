// Stand-in for JsonParsers (DivKit SDK, not served): only the members valvovia calls; does no work.
package com.yandex.div.internal.parser;

public class JsonParsers {
    public static boolean c(java.util.List p0) {
        return false;
    }
}
