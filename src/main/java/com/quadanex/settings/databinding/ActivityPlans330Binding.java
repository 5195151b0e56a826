/*
 * Gives typed access to the activity_plans_330 layout. It exposes the toolbar, the disturb text,
 * the empty-state layout, the plan list and the add button as views that are found once and fixed.
 * It keeps two bindable variables, an activity and that activity's ProxyClick, whose setters the
 * concrete subclass implements; the subclass turns the click variable into a listener on the add
 * button. Callers obtain instances through the static inflate and bind helpers, which route
 * through DataBindingUtil.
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

public abstract class ActivityPlans330Binding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView disturbEnabledText;

  @NonNull
  public final android.widget.LinearLayout planNoneLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPlanListView;

  @NonNull
  public final android.widget.TextView tvPlansAdd;

  @Bindable
  protected com.quadanex.settings.ui.plan330.Plans330Activity mStatusBar;

  @Bindable
  protected com.quadanex.settings.ui.plan330.Plans330Activity.ProxyClick mClick;

  /**
   * Each view argument comes from the subclass's lookup array in field order. disturbEnabledText
   * and tvPlansAdd are both TextViews, so swapping them would still compile but would bind the
   * wrong view.
   */
  protected ActivityPlans330Binding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView disturbEnabledText, android.widget.LinearLayout planNoneLayout, androidx.recyclerview.widget.RecyclerView rvPlanListView, android.widget.TextView tvPlansAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.disturbEnabledText = disturbEnabledText;
    this.planNoneLayout = planNoneLayout;
    this.rvPlanListView = rvPlanListView;
    this.tvPlansAdd = tvPlansAdd;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.settings.ui.plan330.Plans330Activity statusBar);

  @Nullable
  public com.quadanex.settings.ui.plan330.Plans330Activity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.settings.ui.plan330.Plans330Activity.ProxyClick click);

  @Nullable
  public com.quadanex.settings.ui.plan330.Plans330Activity.ProxyClick getClick() {
    // Returns the handler last given to setClick, or null if setClick has not been called.
    return mClick;
  }

  @NonNull
  public static ActivityPlans330Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root is used only to
    // build layout parameters. No binding component is supplied.
    return DataBindingUtil.inflate(inflater, R.layout.activity_plans_330, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityPlans330Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout parameters are not applied at inflation.
    return DataBindingUtil.inflate(inflater, R.layout.activity_plans_330, null, false, null);
  }

  public static ActivityPlans330Binding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating a new one, then casts the result
    // to this type.
    return (ActivityPlans330Binding) bind(null, view, R.layout.activity_plans_330);
  }
}
