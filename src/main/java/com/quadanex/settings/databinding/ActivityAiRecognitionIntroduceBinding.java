/*
 * Declares the view handles and bindable variables for the activity_ai_recognition_introduce
 * layout: a back TextView and a RecyclerView. inflate and bind route through DataBindingUtil and
 * DataBinderMapperImpl, which checks the root tag before building
 * ActivityAiRecognitionIntroduceBindingImpl.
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

public abstract class ActivityAiRecognitionIntroduceBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvAiIntroBack;

  /**
   * Only the handle is held here; no variable of this binding feeds the RecyclerView.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvAiIntroduce;

  /**
   * Holds the AiRecognitionIntroduceActivity last given to setStatusBar; null until that is
   * called.
   */
  @Bindable
  protected com.quadanex.settings.ui.ai.AiRecognitionIntroduceActivity mStatusBar;

  /**
   * Holds the ProxyClick given to setClick; null until that is called.
   */
  @Bindable
  protected com.quadanex.settings.ui.ai.AiRecognitionIntroduceActivity.ProxyClick mClick;

  /**
   * Receives views already looked up from the root; both are stored as final and never change
   * afterwards.
   */
  protected ActivityAiRecognitionIntroduceBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvAiIntroBack, androidx.recyclerview.widget.RecyclerView rvAiIntroduce) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAiIntroBack = tvAiIntroBack;
    this.rvAiIntroduce = rvAiIntroduce;
  }

  public abstract void setStatusBar(@Nullable com.quadanex.settings.ui.ai.AiRecognitionIntroduceActivity statusBar);

  @Nullable
  public com.quadanex.settings.ui.ai.AiRecognitionIntroduceActivity getStatusBar() {
    return mStatusBar;
  }

  public abstract void setClick(@Nullable com.quadanex.settings.ui.ai.AiRecognitionIntroduceActivity.ProxyClick click);

  @Nullable
  public com.quadanex.settings.ui.ai.AiRecognitionIntroduceActivity.ProxyClick getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityAiRecognitionIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_ai_recognition_introduce, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityAiRecognitionIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null root and attachToRoot false, the tree comes back detached, and the caller must
    // add it to a parent or set it as content.
    return DataBindingUtil.inflate(inflater, R.layout.activity_ai_recognition_introduce, null, false, null);
  }

  /**
   * Casts the mapper's result; a root tagged for another layout fails in DataBinderMapperImpl with
   * IllegalArgumentException, not here.
   */
  public static ActivityAiRecognitionIntroduceBinding bind(@NonNull View view) {
    return (ActivityAiRecognitionIntroduceBinding) bind(null, view, R.layout.activity_ai_recognition_introduce);
  }
}
