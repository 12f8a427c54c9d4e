/*
 * OptionTag wrapping a menu item, with a separate mutable checked flag that starts false.
 */
package valvovia.material;

import androidx.appcompat.view.menu.MenuItemImpl;

public final class MenuItemOption implements OptionTag {
    public boolean checked;

    public final MenuItemImpl menuItem;

    public MenuItemOption(MenuItemImpl menuItemImpl) {
        this.menuItem = menuItemImpl;
    }
}
