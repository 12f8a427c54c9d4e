/*
 * Contract for supplying an X token string, annotated as never null.
 */
package alnera.ru.di.repository;

import org.jetbrains.annotations.NotNull;

public interface XTokenRepository {
    @NotNull
    String getXToken();
}
