/*
 * Declares the fragment_share_receives binding: public fields for the llNoData LinearLayout, the
 * SmartRefreshLayout and the RecyclerView, plus inflate and bind entry points. It has no bindable
 * variables, so callers work with the views directly.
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

public abstract class FragmentShareReceivesBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llNoData;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout srContent;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvShareList;

  /**
   * The view parameters arrive in the order of the subclass's slot indexes 1 to 3.
   */
  protected FragmentShareReceivesBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout llNoData, com.scwang.smart.refresh.layout.SmartRefreshLayout srContent, androidx.recyclerview.widget.RecyclerView rvShareList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNoData = llNoData;
    this.srContent = srContent;
    this.rvShareList = rvShareList;
  }

  @NonNull
  public static FragmentShareReceivesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_share_receives, root, attachToRoot, null);
  }

  @NonNull
  public static FragmentShareReceivesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are not applied until the view is
    // added somewhere.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_share_receives, null, false, null);
  }

  public static FragmentShareReceivesBinding bind(@NonNull View view) {
    // Binds an already inflated fragment_share_receives root; the cast relies on the mapper
    // returning this type for that layout.
    return (FragmentShareReceivesBinding) bind(null, view, R.layout.fragment_share_receives);
  }
}
