/*
 * Supplies auto-pause settings as a Flow through a suspending call, whose Continuation receives
 * the Flow once it is ready.
 */
package alnera.ru.domain.repositories;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import alnera.ru.domain.models.config.AutoPause;

import org.jetbrains.annotations.NotNull;

public interface AutoPauseRepository {
    Object getAutoPause(@NotNull Continuation<? super Flow<AutoPause>> $completion);
}
