/*
 * Gives typed access to the activity_robot_help_detail views: a toolbar, a title, a back text and
 * a RecyclerView. It also holds a RobotHelpDetailActivity and its ProxyClick as bindable
 * variables. Instances come from inflate or bind using this layout's id, and a concrete subclass
 * must implement both setters.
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
 * rvFaqIssueDetail is exposed only as a view; its adapter and layout manager must be set by the
 * holder of this binding.
 */
public abstract class ActivityRobotHelpDetailBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView txtTitle;

  @NonNull
  public final android.widget.TextView tvHelpDetailBack;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvFaqIssueDetail;

  @Bindable
  protected com.quadanex.settings.ui.help.RobotHelpDetailActivity mStatusBar;

  @Bindable
  protected com.quadanex.settings.ui.help.RobotHelpDetailActivity.ProxyClick mClick;

  /**
   * The four views are handed in already looked up; _localFieldCount goes to ViewDataBinding as
   * given.
   */
  protected ActivityRobotHelpDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView txtTitle, android.widget.TextView tvHelpDetailBack, androidx.recyclerview.widget.RecyclerView rvFaqIssueDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
    this.tvHelpDetailBack = tvHelpDetailBack;
    this.rvFaqIssueDetail = rvFaqIssueDetail;
  }

  /**
   * The value stored here is what getStatusBar returns; before any call it is null.
   */
  public abstract void setStatusBar(@Nullable com.quadanex.settings.ui.help.RobotHelpDetailActivity statusBar);

  @Nullable
  public com.quadanex.settings.ui.help.RobotHelpDetailActivity getStatusBar() {
    return mStatusBar;
  }

  /**
   * Implementations store the handler in mClick; getClick returns it, or null before any call.
   */
  public abstract void setClick(@Nullable com.quadanex.settings.ui.help.RobotHelpDetailActivity.ProxyClick click);

  @Nullable
  public com.quadanex.settings.ui.help.RobotHelpDetailActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityRobotHelpDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // null means no DataBindingComponent; attachToRoot controls whether root receives the tree.
    return DataBindingUtil.inflate(inflater, R.layout.activity_robot_help_detail, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityRobotHelpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the tree detached, so the caller attaches getRoot() itself.
    return DataBindingUtil.inflate(inflater, R.layout.activity_robot_help_detail, null, false, null);
  }

  public static ActivityRobotHelpDetailBinding bind(@NonNull View view) {
    // The view must be inflated from activity_robot_help_detail, because the result is cast to
    // this type.
    return (ActivityRobotHelpDetailBinding) bind(null, view, R.layout.activity_robot_help_detail);
  }
}
