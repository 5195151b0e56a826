/*
 * Holds the back view, the title and the RecyclerView of the custom room-sort screen, plus the
 * statusBar and click variables, and inflates or binds activity_custom_sort_room. The concrete
 * binding supplies the setters and passes the three views in slot order through the constructor.
 */
package com.quadanex.control.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadanex.control.R;

/**
 * The three view fields are final and non-null. They are assigned once from the mapped layout.
 */
public abstract class ActivityCustomSortRoomBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvBackCustomSort;

  @NonNull
  public final android.widget.TextView tvControlCustomSortTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCustomizeSort;

  @Bindable
  protected com.quadanex.control.ui.CustomSortRoomActivity mStatusBar;

  @Bindable
  protected com.quadanex.control.ui.CustomSortRoomActivity.ProxyClick mClick;

  /**
   * The parameter order must stay in step with slots 1 to 3 of the concrete binding.
   */
  protected ActivityCustomSortRoomBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvBackCustomSort, android.widget.TextView tvControlCustomSortTitle, androidx.recyclerview.widget.RecyclerView rvCustomizeSort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBackCustomSort = tvBackCustomSort;
    this.tvControlCustomSortTitle = tvControlCustomSortTitle;
    this.rvCustomizeSort = rvCustomizeSort;
  }

  /**
   * The concrete binding stores the activity and schedules a rebind.
   */
  public abstract void setStatusBar(@Nullable com.quadanex.control.ui.CustomSortRoomActivity statusBar);

  @Nullable
  public com.quadanex.control.ui.CustomSortRoomActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.control.ui.CustomSortRoomActivity.ProxyClick click);

  @Nullable
  public com.quadanex.control.ui.CustomSortRoomActivity.ProxyClick getClick() {
    return mClick;
  }

  /**
   * A null component means no custom binding adapters component is used. When attachToRoot is
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityCustomSortRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_custom_sort_room, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityCustomSortRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_custom_sort_room, null, false, null);
  }

  /**
   * Expects the root of an inflated activity_custom_sort_room layout. The result is cast to this
   * type.
   */
  public static ActivityCustomSortRoomBinding bind(@NonNull View view) {
    return (ActivityCustomSortRoomBinding) bind(null, view, R.layout.activity_custom_sort_room);
  }
}
