package valvovia.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import alnera.ru.ctv.BaseMainActivity;

/**
 * Injects the activity as soon as its context is available, before onCreate's body runs. The id tells the
 * shrinker's merged listeners apart; the activity's injection is id 1.
 */
public final class ContextAvailableListener implements OnContextAvailableListener {
    public final BaseMainActivity activity;
    public final int id;

    public ContextAvailableListener(BaseMainActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
