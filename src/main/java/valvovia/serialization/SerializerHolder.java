/*
 * Keeps one KSerializer, set once in the constructor and exposed as a public final field.
 */
package valvovia.serialization;

import kotlinx.serialization.KSerializer;

/**
 * A wrapper for a serializer.
 */
public final class SerializerHolder {
  public final KSerializer serializer;

  public SerializerHolder(KSerializer serializer) {
    this.serializer = serializer;
  }
}
