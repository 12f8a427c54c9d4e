package app.tracking;

import com.google.common.reflect.TypeToken;

import java.util.List;

import dat.sdk.library.configurator.data.MatchingLinksItem;

/**
 * The anonymous generic supertype keeps List<MatchingLinksItem> available at runtime despite
 * erasure.
 */
public final class StubListType extends TypeToken<List<MatchingLinksItem>> {
}
