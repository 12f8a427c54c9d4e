// Stand-in for ExpressionResolverImpl (DivKit SDK, not served): only the members valvovia calls; does no work.
package com.yandex.div.core.expression;

public class ExpressionResolverImpl {
    public static void a(ExpressionResolverImpl p0, String p1, kotlin.jvm.functions.Function0 p2) {
    }
}
