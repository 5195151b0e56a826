/*
 * Typed access to the activity_wall_setting layout: six views with ids, kept as final fields, and
 * two bindable variables, a WallSettingActivity and its ProxyClick. The static inflate and bind
 * methods hand the layout id to DataBindingUtil, which returns the concrete subclass. That
 * subclass implements the abstract setters and turns the ProxyClick into the views' click
 * listeners, so the views do nothing on click until setClick has run and the next bind has applied
 * it.
 */
package com.quadanex.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.maps.R;

public abstract class ActivityWallSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvWallBack;

  @NonNull
  public final android.widget.TextView tvWallSave;

  @NonNull
  public final android.widget.FrameLayout flWallSettingMap;

  @NonNull
  public final android.widget.TextView tvAddLineWall;

  @NonNull
  public final android.widget.TextView tvAddWall;

  @NonNull
  public final android.widget.TextView tvAddMopWall;

  @Bindable
  protected com.quadanex.maps.ui.wall.WallSettingActivity mStatusBar;

  @Bindable
  protected com.quadanex.maps.ui.wall.WallSettingActivity.ProxyClick mClick;

  /**
   * The views arrive already found and cast by the subclass; _localFieldCount is how many
   * observable fields the base class tracks, and the subclass passes 0.
   */
  protected ActivityWallSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvWallBack, android.widget.TextView tvWallSave, android.widget.FrameLayout flWallSettingMap, android.widget.TextView tvAddLineWall, android.widget.TextView tvAddWall, android.widget.TextView tvAddMopWall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvWallBack = tvWallBack;
    this.tvWallSave = tvWallSave;
    this.flWallSettingMap = flWallSettingMap;
    this.tvAddLineWall = tvAddLineWall;
    this.tvAddWall = tvAddWall;
    this.tvAddMopWall = tvAddMopWall;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.maps.ui.wall.WallSettingActivity statusBar);

  @Nullable
  public com.quadanex.maps.ui.wall.WallSettingActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.maps.ui.wall.WallSettingActivity.ProxyClick click);

  /**
   * Returns whatever was last passed to setClick, even before a rebind has turned it into
   * listeners; null until setClick runs.
   */
  @Nullable
  public com.quadanex.maps.ui.wall.WallSettingActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityWallSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_wall_setting, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityWallSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_wall_setting, null, false, null);
  }

  /**
   * The view must already be the root of an inflated activity_wall_setting; no binding component
   * is passed.
   */
  public static ActivityWallSettingBinding bind(@NonNull View view) {
    return (ActivityWallSettingBinding) bind(null, view, R.layout.activity_wall_setting);
  }
}
