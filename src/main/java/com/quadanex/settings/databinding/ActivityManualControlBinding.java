/*
 * Provides the binding type for the manual-control layout. It holds one RemoteControlView handle
 * and a single bindable variable for the screen object, with no click handler variable. The
 * implementing subclass receives the mapped view in the constructor and supplies setStatusBar. The
 * static factories inflate or bind activity_manual_control through DataBindingUtil.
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

public abstract class ActivityManualControlBinding extends ViewDataBinding {
  /**
   * The layout's RemoteControlView, stored exactly as the subclass passes it in.
   */
  @NonNull
  public final com.quadanex.settings.ui.robot.RemoteControlView cvView;

  /**
   * Set only through the subclass's setStatusBar. getStatusBar returns it, or null before that.
   */
  @Bindable
  protected com.quadanex.settings.ui.robot.ManualControlActivity mStatusBar;

  /**
   * One view argument plus the observable field count, both forwarded or stored without checks.
   */
  protected ActivityManualControlBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quadanex.settings.ui.robot.RemoteControlView cvView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvView = cvView;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.settings.ui.robot.ManualControlActivity statusBar);

  @Nullable
  public com.quadanex.settings.ui.robot.ManualControlActivity getStatusBar() {
    return mStatusBar;
  }

  @NonNull
  public static ActivityManualControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates activity_manual_control with no DataBindingComponent. It attaches to root only when
    // asked.
    return DataBindingUtil.inflate(inflater, R.layout.activity_manual_control, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityManualControlBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_manual_control, null, false, null);
  }

  public static ActivityManualControlBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from activity_manual_control.
    return (ActivityManualControlBinding) bind(null, view, R.layout.activity_manual_control);
  }
}
