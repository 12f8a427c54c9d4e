/*
 * Lets one consumer take the wrapped value once, while others can still read it without consuming
 * it.
 */
package alnera.ru.common.ui.base;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.Nullable;

/**
 * Wraps content that is meant to be handled only once.
 */
@StabilityInferred(parameters = 0)
public final class SideEffect<T> {
    public static final int $stable = 8;

    private final T content;

    private boolean isHandled;

    public SideEffect(T content) {
        this.content = content;
    }

    public final boolean isHandled() {
        return this.isHandled;
    }

    /**
     * The first call sets isHandled and returns content, and later calls return null; a null
     * content makes both outcomes look the same.
     */
    @Nullable
    public final T getContentIfNotHandled() {
        if (this.isHandled) {
            return null;
        }
        this.isHandled = true;
        return this.content;
    }

    /**
     * Reads content without touching isHandled, so it never blocks a later getContentIfNotHandled.
     */
    public final T peekContent() {
        return this.content;
    }
}
