/*
 * Declares an abstract class with no members, so it carries no behaviour.
 */
package valvovia.playback;

public abstract class EmptyPlaybackStubTwo {}
