package valvovia.mainactivity;

import dagger.hilt.internal.UnsafeCasts;

import alnera.ru.ctv.BaseMainActivity;
import alnera.ru.ctv.MainActivity;
import alnera.ru.ctv.MainActivity_GeneratedInjector;

/**
 * Hilt's generated base of MainActivity: the component injects MainActivity's members, BaseMainActivity's
 * included, once.
 */
public abstract class MainActivityBase extends BaseMainActivity {
    private boolean injected = false;

    @Override
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MainActivity_GeneratedInjector) this.generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
        }
    }
}
