/*
 * Implements kv0 by returning ov0.a's list for the same arguments and letting its ov0.b_2
 * exception propagate.
 */
package valvovia.yandexads;

import com.yandex.mobile.ads.impl.kv0;
import com.yandex.mobile.ads.impl.ov0;

import java.util.List;

public final class PlaylistLoader implements kv0 {

    @Override
    public final List a(final String s, final boolean b, final boolean b2) throws ov0.b_2 {
        return ov0.a(s, b, b2);
    }
}
