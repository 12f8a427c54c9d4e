/*
 * Sends a rating made of an email, a comment and a value, all passed as non-null strings.
 */
package alnera.ru.domain.rating;

import org.jetbrains.annotations.NotNull;

public interface RatingRepository {
    void send(@NotNull String email, @NotNull String comment, @NotNull String value);
}
