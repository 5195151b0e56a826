/*
 * Declares the view handles and bindable variables of the map list layout, a RecyclerView with an
 * empty-state layout and two clickable headers, plus the static inflate and bind entry points. The
 * concrete subclass supplies the located views and implements the dirty-marking setters that the
 * getters read back.
 */
package com.quadanex.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.maps.R;

public abstract class ActivityMapListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvMapListBack;

  @NonNull
  public final android.widget.TextView tvMapListCreate;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMapListView;

  @NonNull
  public final android.widget.LinearLayout mapNoneLayout;

  /**
   * Change it only through setStatusBar so the binding is marked dirty and rebound.
   */
  @Bindable
  protected com.quadanex.maps.ui.MapListActivity mStatusBar;

  /**
   * Holds the callbacks for the back and create views; null removes both listeners at the next
   * pass.
   */
  @Bindable
  protected com.quadanex.maps.ui.MapListActivity.ProxyClick mClick;

  /**
   * Stores the four located views once, in declaration order; none may be null.
   */
  protected ActivityMapListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvMapListBack, android.widget.TextView tvMapListCreate, androidx.recyclerview.widget.RecyclerView rvMapListView, android.widget.LinearLayout mapNoneLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMapListBack = tvMapListBack;
    this.tvMapListCreate = tvMapListCreate;
    this.rvMapListView = rvMapListView;
    this.mapNoneLayout = mapNoneLayout;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.maps.ui.MapListActivity statusBar);

  @Nullable
  public com.quadanex.maps.ui.MapListActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.maps.ui.MapListActivity.ProxyClick click);

  @Nullable
  public com.quadanex.maps.ui.MapListActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityMapListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default binding component; root gives layout parameters and receives the
    // view only if attachToRoot is true.
    return DataBindingUtil.inflate(inflater, R.layout.activity_map_list, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityMapListBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned tree has no parent and is not attached anywhere.
    return DataBindingUtil.inflate(inflater, R.layout.activity_map_list, null, false, null);
  }

  public static ActivityMapListBinding bind(@NonNull View view) {
    // Works only on the tagged root of activity_map_list; any other view fails the mapper's tag
    // check.
    return (ActivityMapListBinding) bind(null, view, R.layout.activity_map_list);
  }
}
