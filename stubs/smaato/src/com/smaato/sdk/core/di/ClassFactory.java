// Stand-in for ClassFactory (Smaato SDK, not served): only the members valvovia calls; does no work.
package com.smaato.sdk.core.di;

public interface ClassFactory {
    Object get(DiConstructor diConstructor);
}
