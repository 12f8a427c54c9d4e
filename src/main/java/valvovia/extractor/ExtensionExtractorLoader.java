/*
 * Resolves an extension extractor's constructor through the supplied ConstructorSupplier and
 * builds a new Extractor from it on each createExtractor call. A ClassNotFoundException during
 * lookup is recorded in a shared flag, so that call and every later one return null at once. Any
 * other lookup error, and any failure while constructing, is thrown as an unchecked exception.
 */
package valvovia.extractor;

import androidx.media3.extractor.DefaultExtractorsFactory$ExtensionLoader$ConstructorSupplier;
import androidx.media3.extractor.Extractor;

import java.lang.reflect.Constructor;
import java.util.concurrent.atomic.AtomicBoolean;

/** Manages instantiation of an extractor defined in an optional extension. */
public final class ExtensionExtractorLoader {

  public final DefaultExtractorsFactory$ExtensionLoader$ConstructorSupplier constructorSupplier;
  /**
   * Set at most once and never cleared; the same object also serves as the lock around the
   * constructor lookup.
   */
  public final AtomicBoolean classNotFound;

  public ExtensionExtractorLoader(
      DefaultExtractorsFactory$ExtensionLoader$ConstructorSupplier constructorSupplier) {
    this.constructorSupplier = constructorSupplier;
    this.classNotFound = new AtomicBoolean(false);
  }

  public final Extractor createExtractor(Object... constructorParams) {
    Constructor constructor = null;
    synchronized (classNotFound) {
      if (!classNotFound.get()) {
        try {
          // getConstructor runs on every call while the flag is false, and only under the lock, so
          // concurrent lookups are serialized.
          constructor = constructorSupplier.getConstructor();
        } catch (ClassNotFoundException e) {
          // Extension not found; don't look it up again.
          classNotFound.set(true);
        } catch (Exception e) {
          throw new RuntimeException("Error instantiating extension", e);
        }
      }
    }
    if (constructor == null) {
      // No extension available.
      return null;
    }

    try {
      return (Extractor) constructor.newInstance(constructorParams);
    } catch (Exception e) {
      throw new IllegalStateException("Unexpected error creating extractor", e);
    }
  }
}
