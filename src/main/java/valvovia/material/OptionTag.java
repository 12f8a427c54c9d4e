/*
 * Marker interface with no methods; IntRangeOption, MenuItemOption and NullOptionTag implement it.
 */
package valvovia.material;

public interface OptionTag {
}
