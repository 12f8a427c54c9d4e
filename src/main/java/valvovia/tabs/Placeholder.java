/*
 * A final class with an empty body and no declared members.
 */
package valvovia.tabs;

public final class Placeholder {
}
