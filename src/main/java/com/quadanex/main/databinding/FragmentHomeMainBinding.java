/*
 * Declares the home list fragment's binding: the add view and the LRecyclerView list as fixed
 * fields, the click variable with its getter, and static inflate and bind entry points through
 * DataBindingUtil. setClick is left to the subclass.
 */
package com.quadanex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.main.R;

public abstract class FragmentHomeMainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvHomeAdd;

  @NonNull
  public final com.github.jdsjlzx.recyclerview.LRecyclerView rvHomeListView;

  /**
   * Its toAddDevice runs when tvHomeAdd is tapped, once the subclass's bindings have run.
   */
  @Bindable
  protected com.quadanex.main.ui.HomeFragment.ProxyClick mClick;

  protected FragmentHomeMainBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvHomeAdd, com.github.jdsjlzx.recyclerview.LRecyclerView rvHomeListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHomeAdd = tvHomeAdd;
    this.rvHomeListView = rvHomeListView;
  }

  public abstract void setClick(@Nullable com.quadanex.main.ui.HomeFragment.ProxyClick click);

  @Nullable
  public com.quadanex.main.ui.HomeFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A null component means the default one is used; attachToRoot decides whether the view joins
    // root.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_home_main, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_home_main, null, false, null);
  }

  public static FragmentHomeMainBinding bind(@NonNull View view) {
    // Built through the mapper, which needs the root tag layout/fragment_home_main_0.
    return (FragmentHomeMainBinding) bind(null, view, R.layout.fragment_home_main);
  }
}
