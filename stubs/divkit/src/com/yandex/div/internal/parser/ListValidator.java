// Stand-in for ListValidator (DivKit SDK, not served): only the members valvovia calls; does no work.
package com.yandex.div.internal.parser;

public interface ListValidator {
    boolean isValid(java.util.List list);
}
