/*
 * Accessibility delegate whose behaviour depends on type and an untyped host. For a checkable
 * image button it copies the checkable and checked state into events and node info. For a
 * transient bottom bar it advertises a dismiss action and handles it. For a drag handle it reacts
 * to one event type by expanding or collapsing. Apart from the handled dismiss, every path runs
 * the AccessibilityDelegateCompat default first, and types outside 0 to 2 get only the defaults.
 * The host is cast only inside its branch, so a mismatched host throws ClassCastException only
 * when that branch runs.
 */
package valvovia.material;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class ViewAccessibilityDelegate extends AccessibilityDelegateCompat {
    // Selects the behaviour: 0 checkable button, 1 dismissable bar, 2 drag handle.
    public final int type;
    public final Object host;

    public ViewAccessibilityDelegate(Object host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.type) {
            case 0:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                // Events report the host button's current checked state, read at the moment the
                // event is built.
                accessibilityEvent.setChecked(((CheckableImageButton) this.host).isChecked());
                return;
            default:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                return;
        }
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        switch (this.type) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                CheckableImageButton checkableImageButton = (CheckableImageButton) this.host;
                // Both values are read live from the host button, so node info follows state
                // changes without extra bookkeeping.
                accessibilityNodeInfoCompat.setCheckable(checkableImageButton.isCheckable());
                accessibilityNodeInfoCompat.setChecked(checkableImageButton.isChecked());
                return;
            case 1:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                // Adds the same action id that performAccessibilityAction treats as dismissal, and
                // also marks the node dismissable.
                accessibilityNodeInfoCompat.addAction(1048576);
                accessibilityNodeInfoCompat.setDismissable(true);
                return;
            default:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                return;
        }
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.type) {
            case 2:
                super.onPopulateAccessibilityEvent(view, accessibilityEvent);
                // Only event type 1 makes the host drag handle try to expand or collapse; other
                // event types get only the default population.
                if (accessibilityEvent.getEventType() == 1) {
                    ((BottomSheetDragHandleView) this.host).expandOrCollapseBottomSheetIfPossible();
                    return;
                }
                return;
            default:
                super.onPopulateAccessibilityEvent(view, accessibilityEvent);
                return;
        }
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        switch (this.type) {
            case 1:
                // That action id dismisses the host bar and returns true without calling super.
                // Any other action goes to the default handling.
                if (action == 1048576) {
                    ((BaseTransientBottomBar) this.host).dismiss();
                    return true;
                }
                return super.performAccessibilityAction(view, action, bundle);
            default:
                return super.performAccessibilityAction(view, action, bundle);
        }
    }
}
