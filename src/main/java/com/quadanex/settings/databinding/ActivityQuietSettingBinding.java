/*
 * Gives typed access to the views of the activity_quiet_setting layout and holds two bindable
 * variables: a QuietSettingActivity and its ProxyClick. Callers get an instance from inflate or
 * bind, which go through DataBindingUtil or ViewDataBinding.bind using this layout's resource id.
 * They then call setClick so that the next rebind attaches the click listeners.
 */
package com.quadanex.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.settings.R;

/**
 * Callers only see these public view fields and the two bindable variables; all dirty tracking and
 * listener wiring lives in ActivityQuietSettingBindingImpl.
 */
public abstract class ActivityQuietSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvQuietBack;

  @NonNull
  public final android.widget.TextView tvQuietSettingTime;

  @NonNull
  public final android.widget.Switch quietItemSwitch;

  @NonNull
  public final android.widget.FrameLayout flStartTime;

  @NonNull
  public final android.widget.TextView tvStartTime;

  @NonNull
  public final android.widget.FrameLayout flEndTime;

  @NonNull
  public final android.widget.TextView tvEndTime;

  @Bindable
  protected com.quadanex.settings.ui.quiet.QuietSettingActivity mStatusBar;

  @Bindable
  protected com.quadanex.settings.ui.quiet.QuietSettingActivity.ProxyClick mClick;

  /**
   * The views arrive already looked up, in the order the subclass reads them from its bindings
   * array. _localFieldCount is passed to ViewDataBinding unchanged.
   */
  protected ActivityQuietSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvQuietBack, android.widget.TextView tvQuietSettingTime, android.widget.Switch quietItemSwitch, android.widget.FrameLayout flStartTime, android.widget.TextView tvStartTime, android.widget.FrameLayout flEndTime, android.widget.TextView tvEndTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvQuietBack = tvQuietBack;
    this.tvQuietSettingTime = tvQuietSettingTime;
    this.quietItemSwitch = quietItemSwitch;
    this.flStartTime = flStartTime;
    this.tvStartTime = tvStartTime;
    this.flEndTime = flEndTime;
    this.tvEndTime = tvEndTime;
  }

  /**
   * Implementations store the value in mStatusBar, mark it dirty and request a rebind.
   * getStatusBar returns only what was last set, so it is null until this is called.
   */
  public abstract void setStatusBar(@Nullable com.quadanex.settings.ui.quiet.QuietSettingActivity statusBar);

  @Nullable
  public com.quadanex.settings.ui.quiet.QuietSettingActivity getStatusBar() {
    return mStatusBar;
  }

  /**
   * The handler set here supplies every click listener in this layout. Passing null removes the
   * listeners at the next rebind instead of keeping the old ones.
   */
  public abstract void setClick(@Nullable com.quadanex.settings.ui.quiet.QuietSettingActivity.ProxyClick click);

  @Nullable
  public com.quadanex.settings.ui.quiet.QuietSettingActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityQuietSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root. The trailing null means no
    // DataBindingComponent is supplied.
    return DataBindingUtil.inflate(inflater, R.layout.activity_quiet_setting, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityQuietSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view stays detached. The caller must place getRoot() itself,
    // for example through setContentView.
    return DataBindingUtil.inflate(inflater, R.layout.activity_quiet_setting, null, false, null);
  }

  public static ActivityQuietSettingBinding bind(@NonNull View view) {
    // The view must have been inflated from activity_quiet_setting, because the result is cast to
    // this type.
    return (ActivityQuietSettingBinding) bind(null, view, R.layout.activity_quiet_setting);
  }
}
