/*
 * Abstract class with no members; it can only be subclassed, never instantiated.
 */
package valvovia.media3;

public abstract class MediaLoaderBase {
}
