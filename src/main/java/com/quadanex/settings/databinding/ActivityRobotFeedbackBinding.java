/*
 * Gives typed access to the activity_robot_feedback views: toolbar, title, back text, two edit
 * fields and two buttons. It also holds a RobotFeedBackActivity and its ProxyClick as bindable
 * variables. Instances come from inflate or bind, both keyed to this layout's resource id. Setting
 * the click handler is what attaches the back and send listeners at the next rebind.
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
 * Callers read the entered text straight from edFeedbackQuestion and edFeedbackUsername, because
 * no variable is bound to them.
 */
public abstract class ActivityRobotFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView txtTitle;

  @NonNull
  public final android.widget.TextView tvFeedbackBack;

  @NonNull
  public final android.widget.EditText edFeedbackQuestion;

  @NonNull
  public final android.widget.EditText edFeedbackUsername;

  @NonNull
  public final android.widget.Button btnFeedbackSend;

  @NonNull
  public final android.widget.Button btnFeedbackSendLog;

  @Bindable
  protected com.quadanex.settings.ui.help.RobotFeedBackActivity mStatusBar;

  @Bindable
  protected com.quadanex.settings.ui.help.RobotFeedBackActivity.ProxyClick mClick;

  /**
   * Views come in the same order as slots 1 to 7 of the subclass's bindings array. Swapping two
   * parameters would make the casts there fail.
   */
  protected ActivityRobotFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView txtTitle, android.widget.TextView tvFeedbackBack, android.widget.EditText edFeedbackQuestion, android.widget.EditText edFeedbackUsername, android.widget.Button btnFeedbackSend, android.widget.Button btnFeedbackSendLog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
    this.tvFeedbackBack = tvFeedbackBack;
    this.edFeedbackQuestion = edFeedbackQuestion;
    this.edFeedbackUsername = edFeedbackUsername;
    this.btnFeedbackSend = btnFeedbackSend;
    this.btnFeedbackSendLog = btnFeedbackSendLog;
  }

  /**
   * The stored value is what getStatusBar returns. Before the first call it is null.
   */
  public abstract void setStatusBar(@Nullable com.quadanex.settings.ui.help.RobotFeedBackActivity statusBar);

  @Nullable
  public com.quadanex.settings.ui.help.RobotFeedBackActivity getStatusBar() {
    return mStatusBar;
  }

  /**
   * Passing null removes the three listeners at the next rebind.
   */
  public abstract void setClick(@Nullable com.quadanex.settings.ui.help.RobotFeedBackActivity.ProxyClick click);

  @Nullable
  public com.quadanex.settings.ui.help.RobotFeedBackActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityRobotFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The final null means no DataBindingComponent. attachToRoot controls whether root receives
    // the inflated tree.
    return DataBindingUtil.inflate(inflater, R.layout.activity_robot_feedback, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityRobotFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller must attach getRoot() itself.
    return DataBindingUtil.inflate(inflater, R.layout.activity_robot_feedback, null, false, null);
  }

  public static ActivityRobotFeedbackBinding bind(@NonNull View view) {
    // The view must come from activity_robot_feedback, because the result is cast to this type.
    return (ActivityRobotFeedbackBinding) bind(null, view, R.layout.activity_robot_feedback);
  }
}
