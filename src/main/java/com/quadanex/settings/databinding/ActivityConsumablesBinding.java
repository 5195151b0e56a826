/*
 * Declares the handles for the consumables list layout: a back text, a title text and a
 * RecyclerView. It also declares two bindable variables for the screen and its click handler. The
 * subclass implements the setters and fills the views through the constructor in parameter order.
 * The static factories inflate or bind activity_consumables.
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

public abstract class ActivityConsumablesBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvConsumablesBack;

  @NonNull
  public final android.widget.TextView tvConsumablesTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvConsumableListView;

  /**
   * Filled by setStatusBar in the subclass and returned unchanged by getStatusBar.
   */
  @Bindable
  protected com.quadanex.settings.ui.consumables.ConsumablesActivity mStatusBar;

  @Bindable
  protected com.quadanex.settings.ui.consumables.ConsumablesActivity.ProxyClick mClick;

  /**
   * The views are taken in this order. The subclass passes 0 as the observable field count.
   */
  protected ActivityConsumablesBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvConsumablesBack, android.widget.TextView tvConsumablesTitle, androidx.recyclerview.widget.RecyclerView rvConsumableListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvConsumablesBack = tvConsumablesBack;
    this.tvConsumablesTitle = tvConsumablesTitle;
    this.rvConsumableListView = rvConsumableListView;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.settings.ui.consumables.ConsumablesActivity statusBar);

  @Nullable
  public com.quadanex.settings.ui.consumables.ConsumablesActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.settings.ui.consumables.ConsumablesActivity.ProxyClick click);

  @Nullable
  public com.quadanex.settings.ui.consumables.ConsumablesActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityConsumablesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates activity_consumables with a null DataBindingComponent. When attachToRoot is true,
    // the tree is attached to root.
    return DataBindingUtil.inflate(inflater, R.layout.activity_consumables, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityConsumablesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return DataBindingUtil.inflate(inflater, R.layout.activity_consumables, null, false, null);
  }

  public static ActivityConsumablesBinding bind(@NonNull View view) {
    // Casts the binding for an already inflated activity_consumables view to this type.
    return (ActivityConsumablesBinding) bind(null, view, R.layout.activity_consumables);
  }
}
