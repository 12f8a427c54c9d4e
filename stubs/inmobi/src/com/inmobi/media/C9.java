// Stand-in for C9 (InMobi SDK, not served): only the members valvovia calls; does no work.
package com.inmobi.media;

public class C9 {
    public static void a(kotlin.jvm.internal.Ref.BooleanRef completed, C9 owner, int copyResult) {
    }
}
