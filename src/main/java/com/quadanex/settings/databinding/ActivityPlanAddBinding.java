/*
 * Declares typed handles for the plan-editing layout: the back and save buttons, the time, repeat
 * and clean-parameter rows with their value labels, and the delete row. It also declares two
 * bindable variables, a PlanAddActivity and its ProxyClick. The views are fixed at construction.
 * The variables are written only through abstract setters that a subclass implements, so each
 * change can be flagged and rebound. The static helpers all inflate or bind the activity_plan_add
 * layout.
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

public abstract class ActivityPlanAddBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvPlanAddBack;

  @NonNull
  public final android.widget.TextView tvPlanAddSave;

  @NonNull
  public final android.widget.LinearLayout llPlanAddTime;

  @NonNull
  public final android.widget.TextView tvPlanAddTime;

  @NonNull
  public final android.widget.LinearLayout llPlanAddRepeat;

  @NonNull
  public final android.widget.TextView tvPlanAddRepeat;

  @NonNull
  public final android.widget.LinearLayout llCleanParams;

  @NonNull
  public final android.widget.TextView tvCleanParams;

  @NonNull
  public final android.widget.LinearLayout llDeletePlan;

  @Bindable
  protected com.quadanex.settings.ui.plan.PlanAddActivity mStatusBar;

  /**
   * The subclass hooks this handler to six views: back, save, time, repeat, clean params and
   * delete. A null handler leaves all six without listeners.
   */
  @Bindable
  protected com.quadanex.settings.ui.plan.PlanAddActivity.ProxyClick mClick;

  protected ActivityPlanAddBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvPlanAddBack, android.widget.TextView tvPlanAddSave, android.widget.LinearLayout llPlanAddTime, android.widget.TextView tvPlanAddTime, android.widget.LinearLayout llPlanAddRepeat, android.widget.TextView tvPlanAddRepeat, android.widget.LinearLayout llCleanParams, android.widget.TextView tvCleanParams, android.widget.LinearLayout llDeletePlan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPlanAddBack = tvPlanAddBack;
    this.tvPlanAddSave = tvPlanAddSave;
    this.llPlanAddTime = llPlanAddTime;
    this.tvPlanAddTime = tvPlanAddTime;
    this.llPlanAddRepeat = llPlanAddRepeat;
    this.tvPlanAddRepeat = tvPlanAddRepeat;
    this.llCleanParams = llCleanParams;
    this.tvCleanParams = tvCleanParams;
    this.llDeletePlan = llDeletePlan;
  }

  /**
   * Implementations must update mStatusBar, mark it dirty and request a rebind.
   */
  public abstract void setStatusBar(@Nullable com.quadanex.settings.ui.plan.PlanAddActivity statusBar);

  @Nullable
  public com.quadanex.settings.ui.plan.PlanAddActivity getStatusBar() {
    return mStatusBar;
  }

  /**
   * Implementations must update mClick, mark it dirty and request a rebind. Listener changes
   * appear only after that rebind runs.
   */
  public abstract void setClick(@Nullable com.quadanex.settings.ui.plan.PlanAddActivity.ProxyClick click);

  @Nullable
  public com.quadanex.settings.ui.plan.PlanAddActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityPlanAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets its layout params apply to the inflated root even when attachToRoot is
    // false.
    return DataBindingUtil.inflate(inflater, R.layout.activity_plan_add, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityPlanAddBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout params stay unused until the view is placed in a
    // container.
    return DataBindingUtil.inflate(inflater, R.layout.activity_plan_add, null, false, null);
  }

  public static ActivityPlanAddBinding bind(@NonNull View view) {
    // Uses no binding component. The cast expects view to be the root of activity_plan_add.
    return (ActivityPlanAddBinding) bind(null, view, R.layout.activity_plan_add);
  }
}
