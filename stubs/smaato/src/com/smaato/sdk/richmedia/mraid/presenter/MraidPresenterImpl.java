// Stand-in for MraidPresenterImpl (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.richmedia.mraid.presenter;

public class MraidPresenterImpl {
    public static void f(MraidPresenterImpl p0, String p1, String p2) {
    }

    public static void j(Boolean p0, com.smaato.sdk.core.util.fi.Consumer p1) {
    }
}
