/*
 * Generic result callback in which onFailure does nothing by default, so implementers need only
 * handle success.
 */
package alnera.ru.domain.requests;

import alnera.ru.domain.models.ErrorData;

import org.jetbrains.annotations.NotNull;

public interface RequestInterface<T> {
    void onSuccess(T data);

    default void onFailure(@NotNull ErrorData errorData) {
    }
}
