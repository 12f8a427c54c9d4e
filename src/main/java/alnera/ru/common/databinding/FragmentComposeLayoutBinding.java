/*
 * View binding for the fragment_compose_layout resource, whose root view is a single ComposeView.
 * Both inflate overloads end in bind, which casts the inflated root and wraps it. getRoot then
 * returns that ComposeView.
 */
package alnera.ru.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import alnera.ru.common.R;

public final class FragmentComposeLayoutBinding implements ViewBinding {
    @NonNull
    private final ComposeView rootView;

    private FragmentComposeLayoutBinding(@NonNull ComposeView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ComposeView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentComposeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentComposeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        int layoutId = R.layout.fragment_compose_layout;
        // Inflation always passes false and attaches manually afterwards, so the binding wraps the
        // inflated view itself rather than the parent.
        View view = inflater.inflate(layoutId, root, false);
        if (attachToRoot) {
            // When attachToRoot is true, root must be non-null, otherwise this call throws a
            // NullPointerException.
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentComposeLayoutBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // The cast throws ClassCastException unless the view passed in is a ComposeView.
            return new FragmentComposeLayoutBinding((ComposeView) rootView);
        }
    }
}
