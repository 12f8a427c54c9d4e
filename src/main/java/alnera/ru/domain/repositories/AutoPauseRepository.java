package alnera.ru.domain.repositories;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import alnera.ru.domain.models.config.AutoPause;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AutoPauseRepository {
    /**
     * Suspending call: returns the Flow directly or a suspension marker, resuming via $completion.
     */
    @Nullable
    Object getAutoPause(@NotNull Continuation<? super Flow<AutoPause>> $completion);
}
