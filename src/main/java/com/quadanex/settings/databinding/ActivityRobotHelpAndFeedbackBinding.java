/*
 * Gives typed access to the activity_robot_help_and_feedback views: toolbar, title, a back text
 * and two ConstraintLayout entries. It also holds a RobotHelpAndFeedBackActivity and its
 * ProxyClick as bindable variables. Instances come from inflate or bind with this layout's id, and
 * setting the click handler lets the next rebind attach listeners to the back text and both
 * entries.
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
 * The two ConstraintLayout fields act as tappable rows, so their listeners come from the
 * ProxyClick rather than from child views.
 */
public abstract class ActivityRobotHelpAndFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView txtTitle;

  @NonNull
  public final android.widget.TextView tvHelpFeedbackBack;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flFaq;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flFeedback;

  @Bindable
  protected com.quadanex.settings.ui.help.RobotHelpAndFeedBackActivity mStatusBar;

  @Bindable
  protected com.quadanex.settings.ui.help.RobotHelpAndFeedBackActivity.ProxyClick mClick;

  /**
   * Views arrive in slot order 1 to 5 of the subclass's bindings array, and the casts there depend
   * on this order.
   */
  protected ActivityRobotHelpAndFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView txtTitle, android.widget.TextView tvHelpFeedbackBack, androidx.constraintlayout.widget.ConstraintLayout flFaq, androidx.constraintlayout.widget.ConstraintLayout flFeedback) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
    this.tvHelpFeedbackBack = tvHelpFeedbackBack;
    this.flFaq = flFaq;
    this.flFeedback = flFeedback;
  }

  /**
   * getStatusBar returns whatever this last stored, or null before any call.
   */
  public abstract void setStatusBar(@Nullable com.quadanex.settings.ui.help.RobotHelpAndFeedBackActivity statusBar);

  @Nullable
  public com.quadanex.settings.ui.help.RobotHelpAndFeedBackActivity getStatusBar() {
    return mStatusBar;
  }

  /**
   * A null handler removes the listeners from the back text and both rows at the next rebind.
   */
  public abstract void setClick(@Nullable com.quadanex.settings.ui.help.RobotHelpAndFeedBackActivity.ProxyClick click);

  @Nullable
  public com.quadanex.settings.ui.help.RobotHelpAndFeedBackActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityRobotHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot chooses whether the tree is added to root; null means no DataBindingComponent.
    return DataBindingUtil.inflate(inflater, R.layout.activity_robot_help_and_feedback, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityRobotHelpAndFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, so the caller must attach getRoot() itself.
    return DataBindingUtil.inflate(inflater, R.layout.activity_robot_help_and_feedback, null, false, null);
  }

  public static ActivityRobotHelpAndFeedbackBinding bind(@NonNull View view) {
    // The view must be inflated from activity_robot_help_and_feedback, because of the cast to this
    // type.
    return (ActivityRobotHelpAndFeedbackBinding) bind(null, view, R.layout.activity_robot_help_and_feedback);
  }
}
