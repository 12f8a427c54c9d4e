package alnera.ru.ctv.Menu.DynamicMenu;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Set;

/** The sidebar's icons by their MenuEnum, in the order they were given. */
public final class Menu {
    private final LinkedHashMap<MenuEnum, MenuView> elements = new LinkedHashMap<>();

    public Menu(MenuView... views) {
        for (MenuView view : views) {
            elements.put(view.getMenuEnum(), view);
        }
    }

    public Set<MenuEnum> getMenuKeys() {
        return elements.keySet();
    }

    @Nullable
    public MenuView getElementMenu(MenuEnum key) {
        return elements.get(key);
    }

    public int getMenuSize() {
        return elements.size();
    }

    /** The first icon that is shown, where focus enters the menu. */
    @Nullable
    public View getFirstElement() {
        for (MenuView view : elements.values()) {
            View imageView = view.getImageView();
            if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
                return imageView;
            }
        }
        return null;
    }
}
