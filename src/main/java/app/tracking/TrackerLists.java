package app.tracking;

import java.util.ArrayList;

public abstract class TrackerLists {
    /**
     * Three shared static lists; ArrayList does no locking, so threads that use them must
     * coordinate.
     */
    public static final ArrayList pendingEvents = new ArrayList();
    public static final ArrayList sentEvents = new ArrayList();
    public static final ArrayList failedEvents = new ArrayList();
}
