/*
 * Makes a view's accessibility node report a badge drawable's content description. Each time node
 * info is initialized, the default or wrapped-delegate setup runs first and the badge's current
 * description is then written over it. One constructor wraps an existing platform delegate and the
 * other wraps none.
 */
package valvovia.badge;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.badge.BadgeDrawable;

public final class BadgeAccessibilityDelegate extends AccessibilityDelegateCompat {
    /**
     * Records which constructor built the delegate: 0 when a platform delegate is wrapped, 1
     * otherwise. onInitializeAccessibilityNodeInfo runs the same steps for both values.
     */
    public final int kind;
    public final BadgeDrawable badgeDrawable;

    public BadgeAccessibilityDelegate(View.AccessibilityDelegate accessibilityDelegate, BadgeDrawable badgeDrawable) {
        super(accessibilityDelegate);
        this.kind = 0;
        this.badgeDrawable = badgeDrawable;
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        switch (this.kind) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                // Set after the super call, so the badge text replaces any description the default
                // setup wrote.
                accessibilityNodeInfoCompat.setContentDescription(this.badgeDrawable.getContentDescription());
                return;
            default:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                accessibilityNodeInfoCompat.setContentDescription(this.badgeDrawable.getContentDescription());
                return;
        }
    }

    public BadgeAccessibilityDelegate(BadgeDrawable badgeDrawable) {
        super();
        this.kind = 1;
        this.badgeDrawable = badgeDrawable;
    }
}
