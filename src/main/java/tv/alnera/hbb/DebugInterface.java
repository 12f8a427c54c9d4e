package tv.alnera.hbb;

import org.jetbrains.annotations.NotNull;

/**
 * Интерфейс для отладочного информера.
 */
public interface DebugInterface {
    /**
     * Appends one line of text. The row must not be null.
     */
    void addRow(@NotNull String row);
}
