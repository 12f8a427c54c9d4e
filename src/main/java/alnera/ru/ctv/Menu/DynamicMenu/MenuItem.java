/*
 * Describes how one dynamic menu image is laid out: width and height are fixed at construction,
 * while the image resource, gravity, focusability and visibility can be changed later through
 * setters. Both constructors center the item and make it focusable.
 */
package alnera.ru.ctv.Menu.DynamicMenu;

import android.view.Gravity;

public final class MenuItem {
    private final int layout_width, layout_height;
    private boolean focusable;
    private int layout_gravity;
    private int src_res_id, visibility;

    public MenuItem(int width, int height, int res_id) {
        this.layout_width = width;
        this.layout_height = height;
        this.src_res_id = res_id;
        this.layout_gravity = Gravity.CENTER;
        this.focusable = true;
    }

    /**
     * Runs the three-argument constructor first so its defaults apply; that shorter constructor
     * leaves visibility at 0, which is View.VISIBLE.
     */
    public MenuItem(int width, int height, int res_id, int visibility) {
        this(width, height, res_id);
        this.visibility = visibility;
    }

    public final boolean getFocusable() {
        return focusable;
    }

    public final int getLayout_gravity() {
        return layout_gravity;
    }

    public final int getLayout_height() {
        return layout_height;
    }

    public final int getLayout_width() {
        return layout_width;
    }

    public final int getSrc_res_id() {
        return src_res_id;
    }

    public final int getVisibility() {
        return visibility;
    }

    public final void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public final void setLayout_gravity(int layout_gravity) {
        this.layout_gravity = layout_gravity;
    }

    public final void setSrc_res_id(int src_res_id) {
        this.src_res_id = src_res_id;
    }

    public final void setVisibility(int visibility) {
        this.visibility = visibility;
    }
}
