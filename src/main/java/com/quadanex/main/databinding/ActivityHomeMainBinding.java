/*
 * Declares the home screen's binding: the frame container and the bottom tab bar as fixed fields,
 * the click variable with its getter, and static inflate and bind entry points that go through
 * DataBindingUtil. setClick is left to the subclass, which marks the change and asks for a rebind.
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

public abstract class ActivityHomeMainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flActMain;

  @NonNull
  public final com.google.android.material.bottomnavigation.BottomNavigationView bottomTab;

  /**
   * The subclass's executeBindings only clears flags, so this value changes no view.
   */
  @Bindable
  protected com.quadanex.main.ui.MainActivity.ProxyClick mClick;

  protected ActivityHomeMainBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flActMain, com.google.android.material.bottomnavigation.BottomNavigationView bottomTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flActMain = flActMain;
    this.bottomTab = bottomTab;
  }

  public abstract void setClick(@Nullable com.quadanex.main.ui.MainActivity.ProxyClick click);

  @Nullable
  public com.quadanex.main.ui.MainActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityHomeMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // A null component means the default one is used; attachToRoot decides whether the view joins
    // root.
    return DataBindingUtil.inflate(inflater, R.layout.activity_home_main, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityHomeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_home_main, null, false, null);
  }

  public static ActivityHomeMainBinding bind(@NonNull View view) {
    // Built through the mapper, which requires the root tag layout/activity_home_main_0.
    return (ActivityHomeMainBinding) bind(null, view, R.layout.activity_home_main);
  }
}
