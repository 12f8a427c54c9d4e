/*
 * Callback for a config load: onSuccess receives the ConfigData and a flag for whether it came
 * from the cache, and onFailure receives the error data.
 */
package alnera.ru.domain.requests;

import alnera.ru.domain.models.ErrorData;
import alnera.ru.domain.models.config.ConfigData;

import org.jetbrains.annotations.NotNull;

public interface ConfigInterface {
    void onSuccess(@NotNull ConfigData configData, boolean isFromCache);
    void onFailure(@NotNull ErrorData errorData);
}
