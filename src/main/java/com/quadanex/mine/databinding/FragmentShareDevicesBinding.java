/*
 * Declares the fragment_share_devices binding: public fields for the SmartRefreshLayout and the
 * RecyclerView found by id, the bindable click variable, and inflate and bind entry points. The
 * subclass implements setClick, and getClick returns the stored value, which is null until it is
 * set.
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

public abstract class FragmentShareDevicesBinding extends ViewDataBinding {
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout srContent;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvShareList;

  /**
   * setClick stores this, but the subclass's executeBindings builds nothing from it.
   */
  @Bindable
  protected com.quadanex.mine.ui.share.device.ShareDevicesFragment.ProxyClick mClick;

  protected FragmentShareDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount, com.scwang.smart.refresh.layout.SmartRefreshLayout srContent, androidx.recyclerview.widget.RecyclerView rvShareList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.srContent = srContent;
    this.rvShareList = rvShareList;
  }

  public abstract void setClick(@Nullable com.quadanex.mine.ui.share.device.ShareDevicesFragment.ProxyClick click);

  @Nullable
  public com.quadanex.mine.ui.share.device.ShareDevicesFragment.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentShareDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_share_devices, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentShareDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed and nothing is attached, so the root's layout_ attributes are dropped
    // until the view joins a parent.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_share_devices, null, false, null);
  }

  public static FragmentShareDevicesBinding bind(@NonNull View view) {
    // Binds an already inflated fragment_share_devices root; the cast relies on the mapper
    // returning this type for that layout.
    return (FragmentShareDevicesBinding) bind(null, view, R.layout.fragment_share_devices);
  }
}
