/*
 * Gives typed access to the activity_robot_help views: a back text, a RecyclerView and a privacy
 * text. It also holds a RobotHelpActivity and its ProxyClick as bindable variables. Instances come
 * from inflate or bind using this layout's id, and the click handler supplies listeners for the
 * two text views at the next rebind.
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
 * rvFaqIssue gets no listener from the binding; its adapter and layout manager must be set by
 * whoever holds this binding.
 */
public abstract class ActivityRobotHelpBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvHelpBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvFaqIssue;

  @NonNull
  public final android.widget.TextView tvHelpPrivacy;

  @Bindable
  protected com.quadanex.settings.ui.help.RobotHelpActivity mStatusBar;

  @Bindable
  protected com.quadanex.settings.ui.help.RobotHelpActivity.ProxyClick mClick;

  /**
   * Views arrive in slot order 1 to 3 of the subclass's bindings array.
   */
  protected ActivityRobotHelpBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvHelpBack, androidx.recyclerview.widget.RecyclerView rvFaqIssue, android.widget.TextView tvHelpPrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHelpBack = tvHelpBack;
    this.rvFaqIssue = rvFaqIssue;
    this.tvHelpPrivacy = tvHelpPrivacy;
  }

  /**
   * getStatusBar returns the last value stored here, or null if none was stored.
   */
  public abstract void setStatusBar(@Nullable com.quadanex.settings.ui.help.RobotHelpActivity statusBar);

  @Nullable
  public com.quadanex.settings.ui.help.RobotHelpActivity getStatusBar() {
    return mStatusBar;
  }

  /**
   * A null handler detaches both text-view listeners at the next rebind.
   */
  public abstract void setClick(@Nullable com.quadanex.settings.ui.help.RobotHelpActivity.ProxyClick click);

  @Nullable
  public com.quadanex.settings.ui.help.RobotHelpActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityRobotHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // null means no DataBindingComponent; attachToRoot decides whether root gets the tree.
    return DataBindingUtil.inflate(inflater, R.layout.activity_robot_help, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityRobotHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // The tree is returned detached for the caller to place.
    return DataBindingUtil.inflate(inflater, R.layout.activity_robot_help, null, false, null);
  }

  public static ActivityRobotHelpBinding bind(@NonNull View view) {
    // The view must come from activity_robot_help, because the result is cast.
    return (ActivityRobotHelpBinding) bind(null, view, R.layout.activity_robot_help);
  }
}
