/*
 * Binding for activity_splash, which has no views with ids and no variables, so it holds only the
 * root through ViewDataBinding. inflate creates the hierarchy, optionally under a parent, and bind
 * wraps a view already inflated from that layout. Both pass no binding component.
 */
package com.quadanex.splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.splash.R;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  /**
   * Only forwards the observable field count to ViewDataBinding; nothing else is stored.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_splash, root, attachToRoot, null);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_splash, null, false, null);
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    return (ActivitySplashBinding) bind(null, view, R.layout.activity_splash);
  }
}
