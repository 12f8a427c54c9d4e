/*
 * Declares a final class without members, carrying no state or behaviour.
 */
package valvovia.yw;

public final class ViewTransitionStub {
}
