/*
 * A start and stop callback pair; both methods take no arguments and return nothing.
 */
package callbacks;

public interface LifecycleCallbacks {

    void onStart();
    void onStop();
}
