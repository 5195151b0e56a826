/*
 * Declares the typed view handle for the add-share layout, holding an ImageView, an EditText and a
 * Button. It has a single bindable activity variable and no click variable. The static inflate and
 * bind methods return the concrete subclass through DataBindingUtil, and code using the binding
 * works with the three public view fields directly.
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

public abstract class ActivityShareDeviceAddBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivShareDevices;

  @NonNull
  public final android.widget.EditText edShareUser;

  @NonNull
  public final android.widget.Button btnShare;

  /**
   * Stays null until the subclass setter or setVariable assigns it.
   */
  @Bindable
  protected com.quadanex.mine.ui.share.device.ShareDeviceAddActivity mStatusBar;

  /**
   * Views arrive in slot order 1 to 3 from the subclass; _localFieldCount is passed as 0.
   */
  protected ActivityShareDeviceAddBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivShareDevices, android.widget.EditText edShareUser, android.widget.Button btnShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivShareDevices = ivShareDevices;
    this.edShareUser = edShareUser;
    this.btnShare = btnShare;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.mine.ui.share.device.ShareDeviceAddActivity statusBar);

  @Nullable
  public com.quadanex.mine.ui.share.device.ShareDeviceAddActivity getStatusBar() {
    return mStatusBar;
  }

  @NonNull
  public static ActivityShareDeviceAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_share_device_add, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityShareDeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_share_device_add, null, false, null);
  }

  /**
   * Casts the binding found or created for view under the add-share layout id.
   */
  public static ActivityShareDeviceAddBinding bind(@NonNull View view) {
    return (ActivityShareDeviceAddBinding) bind(null, view, R.layout.activity_share_device_add);
  }
}
