/*
 * Declares an empty abstract class with no declared fields or methods.
 */
package valvovia.media;

public abstract class MediaBase {}
