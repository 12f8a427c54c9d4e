// Stand-in for Disposable (DivKit SDK, not served): only the members valvovia calls; does no work.
package com.yandex.div.core;

public interface Disposable {
    void close();
}
