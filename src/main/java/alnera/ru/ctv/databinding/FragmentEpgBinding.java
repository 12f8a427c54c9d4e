/*
 * Holds typed handles to a TextView, an ImageView and a RecyclerView under the LinearLayout root
 * of the fragment_epg layout. Both inflate overloads finish in bind. bind resolves back_hint,
 * close_epg_button and recycler_program_list in that order and builds the holder only when all
 * three exist. The first missing id is reported by resource name, and the ids after it are not
 * checked.
 */
package alnera.ru.ctv.databinding;

import alnera.ru.ctv.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of R.layout.fragment_epg, found once at bind time.
 */
public final class FragmentEpgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backHint;

  @NonNull
  public final ImageView closeEpgButton;

  /**
   * Typed as RecyclerView, so callers can attach an adapter and layout manager directly; a view of
   * another class at this id makes bind throw ClassCastException.
   */
  @NonNull
  public final RecyclerView recyclerProgramList;

  private FragmentEpgBinding(@NonNull LinearLayout rootView, @NonNull TextView backHint, @NonNull ImageView closeEpgButton, @NonNull RecyclerView recyclerProgramList) {
    this.rootView = rootView;
    this.backHint = backHint;
    this.closeEpgButton = closeEpgButton;
    this.recyclerProgramList = recyclerProgramList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent's layout params while inflate still returns
    // the root itself, which bind requires.
    View root = inflater.inflate(R.layout.fragment_epg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpgBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup that just ran, so breaking out leaves it pointing at
    // the missing view; for example, a missing close_epg_button stops the search before
    // recycler_program_list is tried.
    missingId: {
      id = R.id.back_hint;
      TextView backHint = ViewBindings.findChildViewById(rootView, id);
      if (backHint == null) {
        break missingId;
      }

      id = R.id.close_epg_button;
      ImageView closeEpgButton = ViewBindings.findChildViewById(rootView, id);
      if (closeEpgButton == null) {
        break missingId;
      }

      id = R.id.recycler_program_list;
      RecyclerView recyclerProgramList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProgramList == null) {
        break missingId;
      }

      return new FragmentEpgBinding((LinearLayout) rootView, backHint, closeEpgButton, recyclerProgramList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
