/*
 * Wraps one ImageView whose size, gravity, image, visibility and focusability all come from the
 * MenuItem, while its view id and content description come from the MenuEnum. The constructor
 * builds the view once, and the getters only return what it stored.
 */
package alnera.ru.ctv.Menu.DynamicMenu;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/** One sidebar icon, built from its MenuItem and identified by its MenuEnum's id. */
public final class MenuView {
    private final MenuEnum menuEnum;
    @Nullable
    private final ImageView imageView;

    public MenuView(Context context, MenuEnum menuEnum, MenuItem item) {
        this.menuEnum = menuEnum;
        ImageView view = new ImageView(context);
        // The params are LinearLayout's, so the gravity only takes effect inside a LinearLayout
        // parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(item.getLayout_width(), item.getLayout_height());
        params.gravity = item.getLayout_gravity();
        view.setLayoutParams(params);
        // With the enum's resource id as the view id, findViewById with that id finds this icon
        // once it is attached.
        view.setId(menuEnum.getResourceId());
        view.setImageResource(item.getSrc_res_id());
        view.setVisibility(item.getVisibility());
        view.setFocusable(item.getFocusable());
        // The enum constant's name serves as the accessibility label.
        view.setContentDescription(menuEnum.name());
        this.imageView = view;
    }

    public MenuEnum getMenuEnum() {
        return menuEnum;
    }

    @Nullable
    public ImageView getImageView() {
        return imageView;
    }
}
