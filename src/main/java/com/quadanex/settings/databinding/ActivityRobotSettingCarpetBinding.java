/*
 * Declares the carpet-settings screen binding. It holds the back text, three switches (turbo,
 * avoid, display) and two row layouts, plus the bindable activity and click-handler variables. The
 * static inflate and bind helpers build it from activity_robot_setting_carpet. The concrete
 * subclass implements the setters and decides which views get listeners. The getters return
 * whatever the last setter stored, or null before any call.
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

public abstract class ActivityRobotSettingCarpetBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCarpetBack;

  @NonNull
  public final android.widget.Switch swTurboCarpetSetting;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clAvoidCarpet;

  @NonNull
  public final android.widget.Switch swAvoidCarpetSetting;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clDisplayCarpet;

  @NonNull
  public final android.widget.Switch swDisplayCarpetSetting;

  /**
   * Holds the activity passed to setStatusBar. Only getStatusBar reads it within this class.
   */
  @Bindable
  protected com.quadanex.settings.ui.robot.CarpetSettingActivity mStatusBar;

  /**
   * The click handler. The subclass uses it only for the back text, so the switches and rows are
   * not wired through it.
   */
  @Bindable
  protected com.quadanex.settings.ui.robot.CarpetSettingActivity.ProxyClick mClick;

  /**
   * The parameter order is the contract with the subclass, which passes views cast from slots 1 to
   * 6 in exactly this sequence.
   */
  protected ActivityRobotSettingCarpetBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvCarpetBack, android.widget.Switch swTurboCarpetSetting, androidx.constraintlayout.widget.ConstraintLayout clAvoidCarpet, android.widget.Switch swAvoidCarpetSetting, androidx.constraintlayout.widget.ConstraintLayout clDisplayCarpet, android.widget.Switch swDisplayCarpetSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCarpetBack = tvCarpetBack;
    this.swTurboCarpetSetting = swTurboCarpetSetting;
    this.clAvoidCarpet = clAvoidCarpet;
    this.swAvoidCarpetSetting = swAvoidCarpetSetting;
    this.clDisplayCarpet = clDisplayCarpet;
    this.swDisplayCarpetSetting = swDisplayCarpetSetting;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.settings.ui.robot.CarpetSettingActivity statusBar);

  @Nullable
  public com.quadanex.settings.ui.robot.CarpetSettingActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.settings.ui.robot.CarpetSettingActivity.ProxyClick click);

  @Nullable
  public com.quadanex.settings.ui.robot.CarpetSettingActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityRobotSettingCarpetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_robot_setting_carpet, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityRobotSettingCarpetBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_robot_setting_carpet, null, false, null);
  }

  /**
   * Looks up the binding for an existing view. The view must come from
   * activity_robot_setting_carpet for the cast to succeed.
   */
  public static ActivityRobotSettingCarpetBinding bind(@NonNull View view) {
    return (ActivityRobotSettingCarpetBinding) bind(null, view, R.layout.activity_robot_setting_carpet);
  }
}
