/*
 * Exposes one public concurrent map, created empty for each instance, and nothing else.
 */
package valvovia.serialization;

import j$.util.concurrent.ConcurrentHashMap;

public final class SerializerCache {

  public final ConcurrentHashMap cache = new ConcurrentHashMap<>();

  public SerializerCache() {}
}
