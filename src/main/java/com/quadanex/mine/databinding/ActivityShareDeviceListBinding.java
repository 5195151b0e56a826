/*
 * Declares the typed view handle for the share-user list layout. It holds an add TextView, a
 * LinearLayout for the empty state and a SwipeRecyclerView, plus one bindable activity variable.
 * The static inflate and bind methods return the concrete subclass through DataBindingUtil.
 */
package com.quadanex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.mine.R;

public abstract class ActivityShareDeviceListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvShareAdd;

  @NonNull
  public final android.widget.LinearLayout llNoData;

  @NonNull
  public final com.yanzhenjie.recyclerview.SwipeRecyclerView rvShareUserList;

  /**
   * Stays null until a subclass setter or setVariable assigns it.
   */
  @Bindable
  protected com.quadanex.mine.ui.share.device.ShareDeviceListActivity mStatusBar;

  /**
   * Receives the three views in this order; _localFieldCount counts the observable fields the base
   * class tracks.
   */
  protected ActivityShareDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvShareAdd, android.widget.LinearLayout llNoData, com.yanzhenjie.recyclerview.SwipeRecyclerView rvShareUserList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvShareAdd = tvShareAdd;
    this.llNoData = llNoData;
    this.rvShareUserList = rvShareUserList;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.mine.ui.share.device.ShareDeviceListActivity statusBar);

  @Nullable
  public com.quadanex.mine.ui.share.device.ShareDeviceListActivity getStatusBar() {
    return mStatusBar;
  }

  @NonNull
  public static ActivityShareDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_share_device_list, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityShareDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_share_device_list, null, false, null);
  }

  /**
   * Casts the binding that the base class resolves for view under the share-user list layout id.
   */
  public static ActivityShareDeviceListBinding bind(@NonNull View view) {
    return (ActivityShareDeviceListBinding) bind(null, view, R.layout.activity_share_device_list);
  }
}
