/*
 * Gives typed access to the activity_plan_add_repeat layout. It exposes the toolbar and list views
 * as fields that are filled once and never change, and holds two bindable variables: an activity
 * and that activity's ProxyClick. The concrete subclass implements the setters and the rebind
 * pass. Callers get an instance from the static inflate or bind helpers, then hand it the activity
 * and the click handler.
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

public abstract class ActivityPlanAddRepeatBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPlanRepeatListView;

  @Bindable
  protected com.quadanex.settings.ui.plan.PlanAddRepeatActivity mStatusBar;

  @Bindable
  protected com.quadanex.settings.ui.plan.PlanAddRepeatActivity.ProxyClick mClick;

  /**
   * The views arrive already looked up by the subclass, in the same order as the fields. The local
   * field count tells the base class how many observable fields it must track.
   */
  protected ActivityPlanAddRepeatBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar, androidx.recyclerview.widget.RecyclerView rvPlanRepeatListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.rvPlanRepeatListView = rvPlanRepeatListView;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.settings.ui.plan.PlanAddRepeatActivity statusBar);

  @Nullable
  public com.quadanex.settings.ui.plan.PlanAddRepeatActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.settings.ui.plan.PlanAddRepeatActivity.ProxyClick click);

  @Nullable
  public com.quadanex.settings.ui.plan.PlanAddRepeatActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityPlanAddRepeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with no binding component. When attachToRoot is true the new view is added to root;
    // otherwise root only supplies layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.activity_plan_add_repeat, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityPlanAddRepeatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout parameters declared on the XML root are not applied until the
    // view is attached somewhere.
    return DataBindingUtil.inflate(inflater, R.layout.activity_plan_add_repeat, null, false, null);
  }

  public static ActivityPlanAddRepeatBinding bind(@NonNull View view) {
    return (ActivityPlanAddRepeatBinding) bind(null, view, R.layout.activity_plan_add_repeat);
  }
}
