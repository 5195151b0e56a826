/*
 * Declares typed handles for the clean-plan editing layout. These cover the back, save and adjust
 * buttons, a map container, a bottom panel with a TabLayout, and a config section with mode,
 * power-level and water labels, each with a PageNavigationView. There is also a custom section
 * with an empty-state row, a RecyclerView and a sort card. Two bindable variables, a
 * PlanAddCleanPlanActivity and its ProxyClick, are written only through abstract setters so a
 * subclass can flag and rebind them. The views are fixed at construction. The static helpers all
 * inflate or bind activity_plan_add_clean_plan.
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

public abstract class ActivityPlanAddCleanPlanBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCleanPlanBack;

  @NonNull
  public final android.widget.TextView tvCleanPlanSave;

  @NonNull
  public final android.widget.TextView tvCleanPlanAdjust;

  @NonNull
  public final android.widget.FrameLayout flMapLayout;

  @NonNull
  public final android.widget.LinearLayout flBottomLayout;

  /**
   * No binding code attaches listeners or content to this TabLayout. Whatever holds the binding
   * must set it up.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout tlControlTab;

  @NonNull
  public final android.widget.LinearLayout layoutCleanConfig;

  @NonNull
  public final android.widget.TextView txtModeName;

  /**
   * Like the power and water bars, this PageNavigationView gets no setup from the binding and must
   * be configured by the caller.
   */
  @NonNull
  public final me.majiajie.pagerbottomtabstrip.PageNavigationView pnvModeTab;

  @NonNull
  public final android.widget.TextView txtPowerLvName;

  @NonNull
  public final me.majiajie.pagerbottomtabstrip.PageNavigationView pnvPowerLvTab;

  @NonNull
  public final android.widget.TextView txtWaterName;

  @NonNull
  public final me.majiajie.pagerbottomtabstrip.PageNavigationView pnvWaterTab;

  @NonNull
  public final android.widget.LinearLayout layoutCleanCustom;

  @NonNull
  public final android.widget.LinearLayout llCustomCleanNone;

  /**
   * No adapter or layout manager is set by the binding. The caller must supply both before the
   * list shows anything.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCustomListView;

  /**
   * This sort card is the only view in the custom section that the subclass gives a click
   * listener.
   */
  @NonNull
  public final androidx.cardview.widget.CardView cvCleanSort;

  @Bindable
  protected com.quadanex.settings.ui.plan.PlanAddCleanPlanActivity mStatusBar;

  /**
   * The subclass wires this handler to the back, save, adjust and sort views. A null value clears
   * those four listeners.
   */
  @Bindable
  protected com.quadanex.settings.ui.plan.PlanAddCleanPlanActivity.ProxyClick mClick;

  protected ActivityPlanAddCleanPlanBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvCleanPlanBack, android.widget.TextView tvCleanPlanSave, android.widget.TextView tvCleanPlanAdjust, android.widget.FrameLayout flMapLayout, android.widget.LinearLayout flBottomLayout, com.google.android.material.tabs.TabLayout tlControlTab, android.widget.LinearLayout layoutCleanConfig, android.widget.TextView txtModeName, me.majiajie.pagerbottomtabstrip.PageNavigationView pnvModeTab, android.widget.TextView txtPowerLvName, me.majiajie.pagerbottomtabstrip.PageNavigationView pnvPowerLvTab, android.widget.TextView txtWaterName, me.majiajie.pagerbottomtabstrip.PageNavigationView pnvWaterTab, android.widget.LinearLayout layoutCleanCustom, android.widget.LinearLayout llCustomCleanNone, androidx.recyclerview.widget.RecyclerView rvCustomListView, androidx.cardview.widget.CardView cvCleanSort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCleanPlanBack = tvCleanPlanBack;
    this.tvCleanPlanSave = tvCleanPlanSave;
    this.tvCleanPlanAdjust = tvCleanPlanAdjust;
    this.flMapLayout = flMapLayout;
    this.flBottomLayout = flBottomLayout;
    this.tlControlTab = tlControlTab;
    this.layoutCleanConfig = layoutCleanConfig;
    this.txtModeName = txtModeName;
    this.pnvModeTab = pnvModeTab;
    this.txtPowerLvName = txtPowerLvName;
    this.pnvPowerLvTab = pnvPowerLvTab;
    this.txtWaterName = txtWaterName;
    this.pnvWaterTab = pnvWaterTab;
    this.layoutCleanCustom = layoutCleanCustom;
    this.llCustomCleanNone = llCustomCleanNone;
    this.rvCustomListView = rvCustomListView;
    this.cvCleanSort = cvCleanSort;
  }

  /**
   * Implementations must store mStatusBar, mark it dirty and request a rebind.
   */
  public abstract void setStatusBar(@Nullable com.quadanex.settings.ui.plan.PlanAddCleanPlanActivity statusBar);

  @Nullable
  public com.quadanex.settings.ui.plan.PlanAddCleanPlanActivity getStatusBar() {
    return mStatusBar;
  }

  /**
   * Implementations must store mClick, mark it dirty and request a rebind. The new listeners
   * appear only after the rebind.
   */
  public abstract void setClick(@Nullable com.quadanex.settings.ui.plan.PlanAddCleanPlanActivity.ProxyClick click);

  @Nullable
  public com.quadanex.settings.ui.plan.PlanAddCleanPlanActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityPlanAddCleanPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets its layout params apply to the inflated root even when attachToRoot is
    // false.
    return DataBindingUtil.inflate(inflater, R.layout.activity_plan_add_clean_plan, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityPlanAddCleanPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied until the view is added
    // somewhere.
    return DataBindingUtil.inflate(inflater, R.layout.activity_plan_add_clean_plan, null, false, null);
  }

  public static ActivityPlanAddCleanPlanBinding bind(@NonNull View view) {
    // Uses no binding component. The view must be the root of activity_plan_add_clean_plan for the
    // cast to match.
    return (ActivityPlanAddCleanPlanBinding) bind(null, view, R.layout.activity_plan_add_clean_plan);
  }
}
