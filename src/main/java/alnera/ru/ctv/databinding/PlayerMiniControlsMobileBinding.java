/*
 * Typed access to the player_mini_controls_mobile layout. Overloads without a component fill in
 * DataBindingUtil's default component and delegate to deprecated ones that pass the layout id to
 * ViewDataBinding, and the resulting binding holds the layout's PlayerControlView.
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

/**
 * Data-binding base for player_mini_controls_mobile. The only exposed view is its PlayerControlView,
 * and instances come from inflateInternal or bind for that layout.
 */
public abstract class PlayerMiniControlsMobileBinding extends ViewDataBinding {
  @NonNull
  public final PlayerControlView playerControlView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * PlayerMiniControlsMobileBindingImpl passes 0.
   */
  public PlayerMiniControlsMobileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerControlView playerControlView) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field is final and @NonNull, so the subclass must pass the view it mapped from the
    // layout.
    this.playerControlView = playerControlView;
  }

  @NonNull
  public static PlayerMiniControlsMobileBinding inflate(@NonNull LayoutInflater inflater) {
   return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayerMiniControlsMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
   // When attachToRoot is true, LayoutInflater adds the view to root; when false, root only
   // supplies layout parameters.
   return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerMiniControlsMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.player_mini_controls_mobile, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PlayerMiniControlsMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and no attaching: the view gets no layout parameters until it is added to a
    // parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.player_mini_controls_mobile, null, false, component);
  }

  public static PlayerMiniControlsMobileBinding bind(@NonNull View view) {
   // Uses the default component; the view must come from player_mini_controls_mobile.
   return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerMiniControlsMobileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from player_mini_controls_mobile.
    return (PlayerMiniControlsMobileBinding)bind(component, view, R.layout.player_mini_controls_mobile);
  }
}
