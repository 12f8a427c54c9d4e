package app.tracking;

import com.google.common.reflect.TypeToken;

/**
 * Declares no members of its own beyond what TypeToken provides.
 */
public final class StubListType extends TypeToken {
}
