// Stand-in for D5 (InMobi SDK, not served): only the members valvovia calls; does no work.
package com.inmobi.media;

/**
 * Every method returns at once and ignores its arguments.
 */
public class D5 {
    public static void b(D5 p0, boolean p1, String p2) {
    }

    public static void a(D5 p0, boolean p1, String p2) {
    }

    public static void c(D5 p0) {
    }

    public static void b(D5 p0) {
    }

    public static void a(D5 p0) {
    }

    public static void b(D5 p0, String p1) {
    }

    public static void a(D5 p0, String p1) {
    }

    public static void c(D5 p0, String p1) {
    }

    public static void a(D5 p0, String p1, String p2) {
    }

    public static void c(D5 p0, String p1, String p2) {
    }

    public static void d(D5 p0, String p1, String p2) {
    }

    public static void e(D5 p0, String p1, String p2) {
    }

    public static void b(D5 p0, String p1, String p2) {
    }
}
