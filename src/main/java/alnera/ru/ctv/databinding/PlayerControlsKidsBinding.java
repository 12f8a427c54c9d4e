/*
 * Declares the data-binding type for the player_controls_kids layout, exposing its single
 * PlayerControlView. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout ID. When the caller
 * gives no component, DataBindingUtil's default component is filled in.
 */
package alnera.ru.ctv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerControlView;

import alnera.ru.ctv.R;

public abstract class PlayerControlsKidsBinding extends ViewDataBinding {
  @NonNull
  public final PlayerControlView playerControlView;

  /**
   * The local field count is passed to the base class, which sizes its tracking of observed fields
   * from it.
   */
  public PlayerControlsKidsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerControlView playerControlView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerControlView = playerControlView;
  }

  @NonNull
  public static PlayerControlsKidsBinding inflate(@NonNull LayoutInflater inflater) {
   // Goes through the component overload, which inflates with no parent and without attaching.
   return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayerControlsKidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
   // Adds only the default component; the parent and attach flag pass through unchanged.
   return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerControlsKidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is generic, so its result takes this method's return type and needs no cast
    // here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.player_controls_kids, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PlayerControlsKidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.player_controls_kids, null, false, component);
  }

  public static PlayerControlsKidsBinding bind(@NonNull View view) {
   // Adds the default component, so plain callers need not supply one.
   return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerControlsKidsBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding that the library returns for this layout ID to this type.
    return (PlayerControlsKidsBinding)bind(component, view, R.layout.player_controls_kids);
  }
}
