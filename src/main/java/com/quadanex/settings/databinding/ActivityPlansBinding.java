/*
 * Gives typed access to the activity_plans layout. It exposes back and add text buttons, the
 * disturb text, the empty-state layout and the plan list as fixed, non-null views. It carries a
 * PlansActivity and that activity's ProxyClick as bindable variables; the concrete subclass
 * implements their setters and wires both buttons to the handler. Static inflate and bind helpers
 * produce instances through DataBindingUtil.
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

public abstract class ActivityPlansBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvPlansBack;

  @NonNull
  public final android.widget.TextView tvPlansAdd;

  @NonNull
  public final android.widget.TextView disturbEnabledText;

  @NonNull
  public final android.widget.LinearLayout planNoneLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPlanListView;

  @Bindable
  protected com.quadanex.settings.ui.plan.PlansActivity mStatusBar;

  @Bindable
  protected com.quadanex.settings.ui.plan.PlansActivity.ProxyClick mClick;

  /**
   * The three TextView arguments come first in a fixed order: back, add, then disturb. Because
   * they share a type, reordering them would still compile but would bind the wrong views.
   */
  protected ActivityPlansBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvPlansBack, android.widget.TextView tvPlansAdd, android.widget.TextView disturbEnabledText, android.widget.LinearLayout planNoneLayout, androidx.recyclerview.widget.RecyclerView rvPlanListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPlansBack = tvPlansBack;
    this.tvPlansAdd = tvPlansAdd;
    this.disturbEnabledText = disturbEnabledText;
    this.planNoneLayout = planNoneLayout;
    this.rvPlanListView = rvPlanListView;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.settings.ui.plan.PlansActivity statusBar);

  @Nullable
  public com.quadanex.settings.ui.plan.PlansActivity getStatusBar() {
    // Returns the activity last passed to setStatusBar, or null before that.
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.settings.ui.plan.PlansActivity.ProxyClick click);

  @Nullable
  public com.quadanex.settings.ui.plan.PlansActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityPlansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with no binding component. With attachToRoot false, root only supplies layout
    // parameters and does not receive the view.
    return DataBindingUtil.inflate(inflater, R.layout.activity_plans, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityPlansBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters are not applied at inflation.
    return DataBindingUtil.inflate(inflater, R.layout.activity_plans, null, false, null);
  }

  public static ActivityPlansBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one, then casts the result to this
    // type.
    return (ActivityPlansBinding) bind(null, view, R.layout.activity_plans);
  }
}
