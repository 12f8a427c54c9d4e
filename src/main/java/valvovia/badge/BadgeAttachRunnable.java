/*
 * Attaches a badge drawable to one toolbar menu item once the runnable is run. It looks up the
 * item's action view by id, applies the toolbar offset, attaches the drawable within the given
 * container and copies the badge's content description to that view.
 */
package valvovia.badge;

import android.widget.FrameLayout;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;
import com.google.android.material.internal.ToolbarUtils;

public final class BadgeAttachRunnable implements Runnable {
    public final Toolbar toolbar;
    public final int menuItemId;
    public final BadgeDrawable badgeDrawable;
    public final FrameLayout container;

    public BadgeAttachRunnable(BadgeDrawable badgeDrawable, Toolbar toolbar, int i, FrameLayout frameLayout) {
        this.toolbar = toolbar;
        this.menuItemId = i;
        this.badgeDrawable = badgeDrawable;
        this.container = frameLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.menuItemId;
        Toolbar toolbar = this.toolbar;
        ActionMenuItemView findActionMenuItemView = ToolbarUtils.getActionMenuItemView(toolbar, i);
        // If the toolbar has no action view for this id when run() executes, nothing happens and
        // the badge stays unattached.
        if (findActionMenuItemView != null) {
            // The offset is applied before the attach call, and the description is copied only
            // after the badge is attached.
            BadgeUtils.setToolbarOffset(this.badgeDrawable, toolbar.getResources());
            BadgeUtils.attachBadgeDrawable(this.badgeDrawable, findActionMenuItemView, this.container);
            BadgeUtils.attachBadgeContentDescription(this.badgeDrawable, findActionMenuItemView);
        }
    }
}
