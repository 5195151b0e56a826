/*
 * Gives typed access to the views of the activity_settings_main layout and holds two bindable
 * variables: the SettingsMainActivity set as statusBar and its ProxyClick set as click. The static
 * inflate and bind methods return an instance through DataBindingUtil.
 * ActivitySettingsMainBindingImpl fills every final view field once in its constructor. The
 * setters are abstract so the subclass can mark the change and schedule a rebind. The getters here
 * only return the last value set, which is null until a setter runs.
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
 * Every view field is final and NonNull. Each is assigned once in the constructor from the
 * inflated layout and never reassigned, so a reference taken from it stays valid for the life of
 * the binding.
 */
public abstract class ActivitySettingsMainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvSettingsBack;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flRobotName;

  @NonNull
  public final android.widget.TextView tvRobotName;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flMapList;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flWallSeeting;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flAreaEdit;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flCreateMap;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flResetMap;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flPlans;

  @NonNull
  public final android.widget.TextView tvSettingsPlanCount;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flQuiet;

  @NonNull
  public final android.widget.TextView tvSettingQuietTime;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flCleaningRecord;

  @NonNull
  public final android.widget.Switch edgeCleanSwitch;

  @NonNull
  public final android.widget.Switch repeatCleanSwitch;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flConsumables;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flFindRobot;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flRobotSetting;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flRobotUpgrade;

  @NonNull
  public final android.widget.TextView tvSettingRobotVersion;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flHelp;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flPrivacySecurity;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flMoreSetting;

  @NonNull
  public final android.widget.TextView tvDeleteRobot;

  /**
   * Kept protected so the subclass setter can write it directly before flagging the change.
   */
  @Bindable
  protected com.quadanex.settings.ui.SettingsMainActivity mStatusBar;

  /**
   * The handler whose methods become the click listeners at the next rebind. While it is null,
   * those views get no listener.
   */
  @Bindable
  protected com.quadanex.settings.ui.SettingsMainActivity.ProxyClick mClick;

  /**
   * The caller passes the views already cast to these types, in field order. _localFieldCount
   * tells ViewDataBinding how many observable fields to track.
   */
  protected ActivitySettingsMainBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvSettingsBack, androidx.constraintlayout.widget.ConstraintLayout flRobotName, android.widget.TextView tvRobotName, androidx.constraintlayout.widget.ConstraintLayout flMapList, androidx.constraintlayout.widget.ConstraintLayout flWallSeeting, androidx.constraintlayout.widget.ConstraintLayout flAreaEdit, androidx.constraintlayout.widget.ConstraintLayout flCreateMap, androidx.constraintlayout.widget.ConstraintLayout flResetMap, androidx.constraintlayout.widget.ConstraintLayout flPlans, android.widget.TextView tvSettingsPlanCount, androidx.constraintlayout.widget.ConstraintLayout flQuiet, android.widget.TextView tvSettingQuietTime, androidx.constraintlayout.widget.ConstraintLayout flCleaningRecord, android.widget.Switch edgeCleanSwitch, android.widget.Switch repeatCleanSwitch, androidx.constraintlayout.widget.ConstraintLayout flConsumables, androidx.constraintlayout.widget.ConstraintLayout flFindRobot, androidx.constraintlayout.widget.ConstraintLayout flRobotSetting, androidx.constraintlayout.widget.ConstraintLayout flRobotUpgrade, android.widget.TextView tvSettingRobotVersion, androidx.constraintlayout.widget.ConstraintLayout flHelp, androidx.constraintlayout.widget.ConstraintLayout flPrivacySecurity, androidx.constraintlayout.widget.ConstraintLayout flMoreSetting, android.widget.TextView tvDeleteRobot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSettingsBack = tvSettingsBack;
    this.flRobotName = flRobotName;
    this.tvRobotName = tvRobotName;
    this.flMapList = flMapList;
    this.flWallSeeting = flWallSeeting;
    this.flAreaEdit = flAreaEdit;
    this.flCreateMap = flCreateMap;
    this.flResetMap = flResetMap;
    this.flPlans = flPlans;
    this.tvSettingsPlanCount = tvSettingsPlanCount;
    this.flQuiet = flQuiet;
    this.tvSettingQuietTime = tvSettingQuietTime;
    this.flCleaningRecord = flCleaningRecord;
    this.edgeCleanSwitch = edgeCleanSwitch;
    this.repeatCleanSwitch = repeatCleanSwitch;
    this.flConsumables = flConsumables;
    this.flFindRobot = flFindRobot;
    this.flRobotSetting = flRobotSetting;
    this.flRobotUpgrade = flRobotUpgrade;
    this.tvSettingRobotVersion = tvSettingRobotVersion;
    this.flHelp = flHelp;
    this.flPrivacySecurity = flPrivacySecurity;
    this.flMoreSetting = flMoreSetting;
    this.tvDeleteRobot = tvDeleteRobot;
  }

  /**
   * Implementations record the value, mark it dirty and request a rebind, so the views see it
   * later rather than during this call.
   */
  public abstract void setStatusBar(@Nullable com.quadanex.settings.ui.SettingsMainActivity statusBar);

  @Nullable
  public com.quadanex.settings.ui.SettingsMainActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.settings.ui.SettingsMainActivity.ProxyClick click);

  @Nullable
  public com.quadanex.settings.ui.SettingsMainActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * With attachToRoot true the new hierarchy is added to root; with false, root only supplies
   * layout parameters. The trailing null means no DataBindingComponent is used.
   */
  @NonNull
  public static ActivitySettingsMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_settings_main, root, attachToRoot, null);
  }

  /**
   * Same as the three-argument form with no parent and no attach, so the caller must add the
   * returned root to a window or container itself.
   */
  @NonNull
  public static ActivitySettingsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_settings_main, null, false, null);
  }

  /**
   * Passes the layout id so the binding matching activity_settings_main is created for a view that
   * is already inflated; the result is cast to this abstract type.
   */
  public static ActivitySettingsMainBinding bind(@NonNull View view) {
    return (ActivitySettingsMainBinding) bind(null, view, R.layout.activity_settings_main);
  }
}
