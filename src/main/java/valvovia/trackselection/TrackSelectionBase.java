/*
 * Empty abstract class that declares no members, so it can only be extended.
 */
package valvovia.trackselection;

public abstract class TrackSelectionBase {
}
