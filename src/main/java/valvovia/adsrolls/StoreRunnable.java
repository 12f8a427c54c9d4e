/*
 * Lets the cache store post its work as a Runnable, with the action number choosing between the
 * static cache task and the cache update.
 */
package valvovia.adsrolls;

import ru.alnera.ads.slots.CacheStore;

// Runs one of the cache store's deferred tasks, selected by action.
public final class StoreRunnable implements Runnable {
    public final int action;
    public final CacheStore cacheStore;

    public StoreRunnable(CacheStore cacheStore, int i) {
        this.action = i;
        this.cacheStore = cacheStore;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        CacheStore cacheStore = this.cacheStore;
        switch (i) {
            case 0:
                CacheStore.runCacheTask(cacheStore);
                return;
            // Every action other than 0 runs the cache update.
            default:
                CacheStore.runCacheUpdate(cacheStore);
                return;
        }
    }
}
