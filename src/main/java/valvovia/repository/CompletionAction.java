/*
 * Wraps one of two PlaylistRepositoryImpl completion steps as an RxJava Action. The mode chooses
 * the step, and target supplies its single argument.
 */
package valvovia.repository;

import io.reactivex.CompletableEmitter;
import io.reactivex.functions.Action;

import alnera.ru.data.repository.PlaylistRepositoryImpl;

public final class CompletionAction implements Action {
    public final int mode;
    public final Object target;

    public CompletionAction(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        // Mode 0 needs a CompletableEmitter target, and any other mode needs a
        // PlaylistRepositoryImpl; a mismatched target throws ClassCastException.
        switch (this.mode) {
            case 0:
                PlaylistRepositoryImpl.completeEmitter((CompletableEmitter) this.target);
                return;
            default:
                PlaylistRepositoryImpl.onUpdateComplete((PlaylistRepositoryImpl) this.target);
                return;
        }
    }
}
