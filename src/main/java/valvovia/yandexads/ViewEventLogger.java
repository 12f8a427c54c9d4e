package valvovia.yandexads;

import com.yandex.mobile.ads.impl.t30;
import com.yandex.mobile.ads.impl.v30;

// Empty default implementation of the v30.c_2 callback.
public abstract class ViewEventLogger {

    /**
     * Returns immediately; none of the three arguments is read, so nulls are accepted.
     */
    public static void onViewBound(final v30.c_2 listener, final v30 view, final t30 event) {
    }
}
