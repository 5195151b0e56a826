/*
 * Holds handles to the clean-config row and its label for the activity_plan_add_330 layout, which
 * declares no variables. The inflate and bind helpers resolve that layout and return this type.
 * The two view fields are set once by the subclass constructor.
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

public abstract class ActivityPlanAdd330Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llCleanConfig;

  @NonNull
  public final android.widget.TextView tvCleanConfig;

  protected ActivityPlanAdd330Binding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llCleanConfig, android.widget.TextView tvCleanConfig) {
    super(_bindingComponent, _root, _localFieldCount);
    // These fields are final and assigned only here, so they always refer to the views mapped at
    // construction.
    this.llCleanConfig = llCleanConfig;
    this.tvCleanConfig = tvCleanConfig;
  }

  @NonNull
  public static ActivityPlanAdd330Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_plan_add_330, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityPlanAdd330Binding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_plan_add_330, null, false, null);
  }

  public static ActivityPlanAdd330Binding bind(@NonNull View view) {
    // Uses no binding component. The view must be the root of activity_plan_add_330 for the cast
    // to match.
    return (ActivityPlanAdd330Binding) bind(null, view, R.layout.activity_plan_add_330);
  }
}
