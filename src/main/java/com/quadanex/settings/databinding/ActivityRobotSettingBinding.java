/*
 * Declares the robot-settings screen binding. It holds final references to the back text, the
 * voice switch, the volume text and the clickable setting rows, plus two bindable variables: the
 * screen activity and its click handler. Instances come from the static inflate and bind helpers,
 * which resolve the activity_robot_setting layout. The abstract setters leave dirty tracking and
 * listener wiring to the concrete subclass. The getters only read the protected fields, so they
 * return null until a setter has run.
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

public abstract class ActivityRobotSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvRobotSettingBack;

  @NonNull
  public final android.widget.Switch settingVoiceSwitch;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flVolumeLayout;

  @NonNull
  public final android.widget.TextView tvSettingVolume;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRobotVoiceSetting;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRobotCarpetSetting;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clAiRecognition;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flLevelingCorrection;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flRemoteControl;

  @Bindable
  protected com.quadanex.settings.ui.robot.RobotSettingActivity mStatusBar;

  /**
   * The handler whose methods the subclass attaches to the back text and the setting rows. While
   * it is null, those views carry no click listener.
   */
  @Bindable
  protected com.quadanex.settings.ui.robot.RobotSettingActivity.ProxyClick mClick;

  /**
   * _localFieldCount is the number of observable fields the binding watches, and the concrete
   * subclass passes 0. Each view must already be cast to its widget type by the caller, in the
   * same order as the parameters.
   */
  protected ActivityRobotSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvRobotSettingBack, android.widget.Switch settingVoiceSwitch, androidx.constraintlayout.widget.ConstraintLayout flVolumeLayout, android.widget.TextView tvSettingVolume, androidx.constraintlayout.widget.ConstraintLayout clRobotVoiceSetting, androidx.constraintlayout.widget.ConstraintLayout clRobotCarpetSetting, androidx.constraintlayout.widget.ConstraintLayout clAiRecognition, androidx.constraintlayout.widget.ConstraintLayout flLevelingCorrection, androidx.constraintlayout.widget.ConstraintLayout flRemoteControl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRobotSettingBack = tvRobotSettingBack;
    this.settingVoiceSwitch = settingVoiceSwitch;
    this.flVolumeLayout = flVolumeLayout;
    this.tvSettingVolume = tvSettingVolume;
    this.clRobotVoiceSetting = clRobotVoiceSetting;
    this.clRobotCarpetSetting = clRobotCarpetSetting;
    this.clAiRecognition = clAiRecognition;
    this.flLevelingCorrection = flLevelingCorrection;
    this.flRemoteControl = flRemoteControl;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.settings.ui.robot.RobotSettingActivity statusBar);

  @Nullable
  public com.quadanex.settings.ui.robot.RobotSettingActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.settings.ui.robot.RobotSettingActivity.ProxyClick click);

  @Nullable
  public com.quadanex.settings.ui.robot.RobotSettingActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityRobotSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_robot_setting, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityRobotSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_robot_setting, null, false, null);
  }

  /**
   * For a view that already exists. It must be the root of a view inflated from
   * activity_robot_setting, or the cast to this type will not hold.
   */
  public static ActivityRobotSettingBinding bind(@NonNull View view) {
    return (ActivityRobotSettingBinding) bind(null, view, R.layout.activity_robot_setting);
  }
}
