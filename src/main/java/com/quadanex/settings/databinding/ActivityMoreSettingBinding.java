/*
 * Declares typed view handles and two bindable variables for the more-settings layout, and leaves
 * the setters to a subclass. The subclass constructor passes in the six view fields once, and they
 * never change afterwards. mStatusBar and mClick can be read here but are written only through
 * setStatusBar and setClick, so the subclass can mark them dirty and schedule a rebind. The static
 * inflate and bind helpers all resolve the activity_more_setting layout and return this binding
 * type.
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

public abstract class ActivityMoreSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvMoreBack;

  @NonNull
  public final android.widget.TextView tvRobotId;

  @NonNull
  public final android.widget.TextView tvRobotMac;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flTimeZone;

  @NonNull
  public final android.widget.TextView tvTimeZone;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flPrivacyPolicy;

  @Bindable
  protected com.quadanex.settings.ui.more.MoreSettingActivity mStatusBar;

  /**
   * The subclass wires this handler's methods to the back, time-zone and privacy views. A null
   * value leaves those views without click listeners.
   */
  @Bindable
  protected com.quadanex.settings.ui.more.MoreSettingActivity.ProxyClick mClick;

  protected ActivityMoreSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvMoreBack, android.widget.TextView tvRobotId, android.widget.TextView tvRobotMac, androidx.constraintlayout.widget.ConstraintLayout flTimeZone, android.widget.TextView tvTimeZone, androidx.constraintlayout.widget.ConstraintLayout flPrivacyPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMoreBack = tvMoreBack;
    this.tvRobotId = tvRobotId;
    this.tvRobotMac = tvRobotMac;
    this.flTimeZone = flTimeZone;
    this.tvTimeZone = tvTimeZone;
    this.flPrivacyPolicy = flPrivacyPolicy;
  }

  /**
   * Implementations must store the value, flag it dirty and request a rebind. Assigning mStatusBar
   * directly would skip the rebind.
   */
  public abstract void setStatusBar(@Nullable com.quadanex.settings.ui.more.MoreSettingActivity statusBar);

  @Nullable
  public com.quadanex.settings.ui.more.MoreSettingActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.settings.ui.more.MoreSettingActivity.ProxyClick click);

  @Nullable
  public com.quadanex.settings.ui.more.MoreSettingActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets its layout params apply to the inflated root even when attachToRoot is
    // false.
    return DataBindingUtil.inflate(inflater, R.layout.activity_more_setting, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params of the XML root are not applied until the caller adds the
    // view to a container.
    return DataBindingUtil.inflate(inflater, R.layout.activity_more_setting, null, false, null);
  }

  public static ActivityMoreSettingBinding bind(@NonNull View view) {
    // Uses no binding component. The cast expects view to be the root of this same layout.
    return (ActivityMoreSettingBinding) bind(null, view, R.layout.activity_more_setting);
  }
}
