// Stand-in for MvvmCommonInterface (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.core.mvvm.injections;

public class MvvmCommonInterface {
    public static void f(com.smaato.sdk.core.di.DiRegistry p0) {
    }
}
