/*
 * Empty OptionTag implementation that has no fields and no behaviour.
 */
package valvovia.material;

public final class NullOptionTag implements OptionTag {
}
