/*
 * Abstract base with no members, taken as the key argument by RecycleStateVerifier.
 */
package valvovia.ld;

public abstract class RecycleKey {}
