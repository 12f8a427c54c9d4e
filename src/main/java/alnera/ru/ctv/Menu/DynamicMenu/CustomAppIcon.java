package alnera.ru.ctv.Menu.DynamicMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The app icon at the top of the sidebar. With a priority group set (on TV), moving down from the
 * icon goes to the group's first shown icon.
 */
public class CustomAppIcon extends AppCompatImageView {
    @Nullable
    private ViewGroup priorityViewGroup;

    public CustomAppIcon(Context context) {
        super(context);
    }

    public CustomAppIcon(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPriorityViewGroup(@Nullable ViewGroup viewGroup) {
        this.priorityViewGroup = viewGroup;
    }

    @Override
    public View focusSearch(int direction) {
        if (direction == FOCUS_DOWN && priorityViewGroup != null) {
            for (int i = 0; i < priorityViewGroup.getChildCount(); i++) {
                View child = priorityViewGroup.getChildAt(i);
                if (child.getVisibility() == VISIBLE && child.isFocusable()) {
                    return child;
                }
            }
        }
        return super.focusSearch(direction);
    }
}
