// Stand-in for ValueValidator (DivKit SDK, not served): only the members valvovia calls; does no work.
package com.yandex.div.internal.parser;

public interface ValueValidator {
    boolean isValid(Object obj);
}
