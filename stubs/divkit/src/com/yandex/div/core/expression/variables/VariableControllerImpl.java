// Stand-in for VariableControllerImpl (DivKit SDK, not served): only the members valvovia calls; does no work.
package com.yandex.div.core.expression.variables;

public class VariableControllerImpl {
    public static void a(java.util.List p0, VariableControllerImpl p1, kotlin.jvm.functions.Function1 p2) {
    }

    public static void b(VariableControllerImpl p0, String p1, kotlin.jvm.functions.Function1 p2) {
    }
}
