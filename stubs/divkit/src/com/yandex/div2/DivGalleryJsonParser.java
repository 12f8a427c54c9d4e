// Stand-in for DivGalleryJsonParser (DivKit SDK, not served): only the members valvovia calls; does no work.
package com.yandex.div2;

public class DivGalleryJsonParser {
    public static boolean b(Double p0) {
        return false;
    }

    public static boolean g(Long p0) {
        return false;
    }

    public static boolean d(Long p0) {
        return false;
    }

    public static boolean f(Long p0) {
        return false;
    }

    public static boolean h(Long p0) {
        return false;
    }

    public static boolean a(Long p0) {
        return false;
    }

    public static boolean c(Long p0) {
        return false;
    }
}
