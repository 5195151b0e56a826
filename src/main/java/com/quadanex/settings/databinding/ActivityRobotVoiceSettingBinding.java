/*
 * Declares the voice-settings screen binding. It holds the back text and the voice list, plus the
 * bindable activity and click-handler variables. The static helpers inflate or bind
 * activity_robot_voice_setting and return the concrete subclass, which implements the setters.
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

public abstract class ActivityRobotVoiceSettingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvVoiceBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvVoiceSetting;

  /**
   * Stored by setStatusBar. getStatusBar returns it, or null if nothing was set.
   */
  @Bindable
  protected com.quadanex.settings.ui.robot.RobotVoiceSettingActivity mStatusBar;

  /**
   * The handler the subclass wires to tvVoiceBack. rvVoiceSetting gets no listener from it.
   */
  @Bindable
  protected com.quadanex.settings.ui.robot.RobotVoiceSettingActivity.ProxyClick mClick;

  /**
   * The subclass passes the back text from slot 1 and the list from slot 2, in this order.
   */
  protected ActivityRobotVoiceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvVoiceBack, androidx.recyclerview.widget.RecyclerView rvVoiceSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvVoiceBack = tvVoiceBack;
    this.rvVoiceSetting = rvVoiceSetting;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.settings.ui.robot.RobotVoiceSettingActivity statusBar);

  @Nullable
  public com.quadanex.settings.ui.robot.RobotVoiceSettingActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.settings.ui.robot.RobotVoiceSettingActivity.ProxyClick click);

  @Nullable
  public com.quadanex.settings.ui.robot.RobotVoiceSettingActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityRobotVoiceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_robot_voice_setting, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityRobotVoiceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_robot_voice_setting, null, false, null);
  }

  /**
   * The view must originate from activity_robot_voice_setting for the cast to this type to hold.
   */
  public static ActivityRobotVoiceSettingBinding bind(@NonNull View view) {
    return (ActivityRobotVoiceSettingBinding) bind(null, view, R.layout.activity_robot_voice_setting);
  }
}
