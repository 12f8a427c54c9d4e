/*
 * Wraps the fragment's Content composable as a two-argument function that takes a Composer and a
 * change mask, so it can be passed where a Function2 content lambda is expected. Each call either
 * skips the group or calls Content with a zero mask, and returns Unit either way.
 */
package valvovia.commonui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import alnera.ru.common.ui.base.BaseComposeFragment;

public final class ComposeContentLambda implements Function2 {
    public final BaseComposeFragment fragment;

    public ComposeContentLambda(BaseComposeFragment baseComposeFragment) {
        this.fragment = baseComposeFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The group is skipped only when the low two bits of the mask equal 2 and the composer
        // also allows skipping. For example, changed = 6 gives 6 & 3 = 2, so Content is not
        // called.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace start and trace end calls run only while a trace is in progress, and they
            // always come as a pair around the Content call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(540704864, changed, -1, "alnera.ru.common.ui.base.BaseComposeFragment.onCreateView.<anonymous> (BaseComposeFragment.kt:35)");
            }
            this.fragment.Content(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
