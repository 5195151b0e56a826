/*
 * Declares the robot-upgrade screen binding. It exposes final references to the back text, state
 * images, progress row and text, result and version texts, the new-version frame, the auto-upgrade
 * switch and the start button. It also has two bindable variables: the screen activity and its
 * click handler. Instances are produced by the static inflate and bind helpers for
 * activity_robot_upgrade. The concrete subclass implements the setters and decides which views get
 * listeners.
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

public abstract class ActivityRobotUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvUpgradeBack;

  @NonNull
  public final android.widget.ImageView ivUpgradeCurrent;

  @NonNull
  public final android.widget.ImageView ivUpgradeState;

  @NonNull
  public final android.widget.LinearLayout llUpgradeProgress;

  @NonNull
  public final android.widget.TextView tvUpgradeProgress;

  @NonNull
  public final android.widget.TextView tvUpgradeResult;

  @NonNull
  public final android.widget.TextView tvFirmwareVersion;

  @NonNull
  public final android.widget.FrameLayout flHasNewVersion;

  @NonNull
  public final android.widget.TextView tvNewVersion;

  @NonNull
  public final android.widget.Switch autoUpgradeSwitch;

  @NonNull
  public final android.widget.Button btnStartUpgrade;

  /**
   * Set through setStatusBar and read back through getStatusBar. It stays null until a setter or
   * setVariable supplies it.
   */
  @Bindable
  protected com.quadanex.settings.ui.upgrade.RobotUpgradeActivity mStatusBar;

  /**
   * The handler used by the subclass for the back text and the start-upgrade button. While it is
   * null, both lose their click listeners.
   */
  @Bindable
  protected com.quadanex.settings.ui.upgrade.RobotUpgradeActivity.ProxyClick mClick;

  /**
   * Eleven view arguments follow _localFieldCount, and the subclass passes them from bindings
   * slots 1 to 11 in this exact order. Reordering one side without the other would put the wrong
   * widget in a field or fail a cast.
   */
  protected ActivityRobotUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvUpgradeBack, android.widget.ImageView ivUpgradeCurrent, android.widget.ImageView ivUpgradeState, android.widget.LinearLayout llUpgradeProgress, android.widget.TextView tvUpgradeProgress, android.widget.TextView tvUpgradeResult, android.widget.TextView tvFirmwareVersion, android.widget.FrameLayout flHasNewVersion, android.widget.TextView tvNewVersion, android.widget.Switch autoUpgradeSwitch, android.widget.Button btnStartUpgrade) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvUpgradeBack = tvUpgradeBack;
    this.ivUpgradeCurrent = ivUpgradeCurrent;
    this.ivUpgradeState = ivUpgradeState;
    this.llUpgradeProgress = llUpgradeProgress;
    this.tvUpgradeProgress = tvUpgradeProgress;
    this.tvUpgradeResult = tvUpgradeResult;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.flHasNewVersion = flHasNewVersion;
    this.tvNewVersion = tvNewVersion;
    this.autoUpgradeSwitch = autoUpgradeSwitch;
    this.btnStartUpgrade = btnStartUpgrade;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.settings.ui.upgrade.RobotUpgradeActivity statusBar);

  @Nullable
  public com.quadanex.settings.ui.upgrade.RobotUpgradeActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.settings.ui.upgrade.RobotUpgradeActivity.ProxyClick click);

  @Nullable
  public com.quadanex.settings.ui.upgrade.RobotUpgradeActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityRobotUpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_robot_upgrade, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityRobotUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_robot_upgrade, null, false, null);
  }

  /**
   * Works only on a view inflated from activity_robot_upgrade, since the result is cast to this
   * binding type.
   */
  public static ActivityRobotUpgradeBinding bind(@NonNull View view) {
    return (ActivityRobotUpgradeBinding) bind(null, view, R.layout.activity_robot_upgrade);
  }
}
