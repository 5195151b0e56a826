/*
 * Declares the view handles and bindable variables for the activity_ai_recognition layout and
 * leaves the rebind logic to ActivityAiRecognitionBindingImpl. inflate goes through
 * DataBindingUtil and bind through ViewDataBinding.bind with this layout id. Both end in
 * DataBinderMapperImpl.getDataBinder, which checks the root tag and constructs the Impl.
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

/**
 * The five view fields are fixed at construction and never null; the two variables change only
 * through the abstract setters.
 */
public abstract class ActivityAiRecognitionBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.TextView txtTitle;

  @NonNull
  public final android.widget.TextView tvAiBack;

  @NonNull
  public final android.widget.Switch aiRecognitionSwitch;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout flAiIntroduce;

  /**
   * Holds the AiRecognitionActivity last passed to setStatusBar; null until that is called.
   */
  @Bindable
  protected com.quadanex.settings.ui.ai.AiRecognitionActivity mStatusBar;

  /**
   * Click target whose methods the Impl attaches to views; null leaves those views without
   * listeners.
   */
  @Bindable
  protected com.quadanex.settings.ui.ai.AiRecognitionActivity.ProxyClick mClick;

  /**
   * The Impl constructor passes in views it has already taken from its bindings array;
   * _localFieldCount is the number of observable fields watched.
   */
  protected ActivityAiRecognitionBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar toolbar, android.widget.TextView txtTitle, android.widget.TextView tvAiBack, android.widget.Switch aiRecognitionSwitch, androidx.constraintlayout.widget.ConstraintLayout flAiIntroduce) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
    this.tvAiBack = tvAiBack;
    this.aiRecognitionSwitch = aiRecognitionSwitch;
    this.flAiIntroduce = flAiIntroduce;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.settings.ui.ai.AiRecognitionActivity statusBar);

  @Nullable
  public com.quadanex.settings.ui.ai.AiRecognitionActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.settings.ui.ai.AiRecognitionActivity.ProxyClick click);

  @Nullable
  public com.quadanex.settings.ui.ai.AiRecognitionActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityAiRecognitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The trailing null is the DataBindingComponent, so no custom component is used for this
    // inflation.
    return DataBindingUtil.inflate(inflater, R.layout.activity_ai_recognition, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityAiRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_ai_recognition, null, false, null);
  }

  /**
   * The result is whatever the mapper returns for this layout; a root with the wrong tag throws
   * inside the mapper, not at this cast.
   */
  public static ActivityAiRecognitionBinding bind(@NonNull View view) {
    return (ActivityAiRecognitionBinding) bind(null, view, R.layout.activity_ai_recognition);
  }
}
