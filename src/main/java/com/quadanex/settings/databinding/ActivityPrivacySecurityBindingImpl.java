/*
 * Backs the privacy-security binding. The constructor looks up seven views with ids, passes them
 * up, and queues a first pass. Setting statusBar or click records the value, sets a dirty bit and
 * schedules a pass. The pass clears the mask and points five clickable views at the current
 * ProxyClick. The back text, the user-agreement, privacy-policy and AI-recognition rows, and the
 * withdraw text each forward to their own handler method. The mask is shared by the setters and
 * the pass, and is only touched under the instance lock.
 */
package com.quadanex.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.settings.BR;
import com.quadanex.settings.R;

public class ActivityPrivacySecurityBindingImpl extends ActivityPrivacySecurityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 7 match the parent constructor's argument order. Slot 0 is the root, so
        // fl_ai_recognition is slot 4 and tv_withdraw_authorization is slot 7.
        sViewsWithIds.put(R.id.tv_privacy_back, 1);
        sViewsWithIds.put(R.id.upload_maps_switch, 2);
        sViewsWithIds.put(R.id.upload_records_switch, 3);
        sViewsWithIds.put(R.id.fl_ai_recognition, 4);
        sViewsWithIds.put(R.id.fl_user_agreement, 5);
        sViewsWithIds.put(R.id.fl_privacy_policy, 6);
        sViewsWithIds.put(R.id.tv_withdraw_authorization, 7);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ActivityPrivacySecurityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven views with ids. This count must exceed the highest
        // slot above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPrivacySecurityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Switch) bindings[2]
            , (android.widget.Switch) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Drops the layout tag that mapBindings consumed, then setRootTag ties this binding to the
        // root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x7 includes the 0x1 and 0x2 bits set by the two setters, so the pass handles
                // both variables as changed.
                mDirtyFlags = 0x7L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set. The mask starts as all ones, so this is true even
            // before the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id outside the two variables returns false. A mistyped value throws
        // ClassCastException at the cast.
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.settings.ui.security.PrivacySecurityActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.settings.ui.security.PrivacySecurityActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatusBar(@Nullable com.quadanex.settings.ui.security.PrivacySecurityActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            // Bit 0x1 flags statusBar. Because requestRebind only schedules work, repeated calls
            // before the pass runs lead to one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }

    public void setClick(@Nullable com.quadanex.settings.ui.security.PrivacySecurityActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 flags click. The next pass rebuilds all five listeners from the new handler.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (count 0), so every non-negative id is refused.
        if (localFieldId >= 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Taken as a local so every lambda created in this pass uses the same handler. A later
        // setClick reaches the views only on the next pass.
        final com.quadanex.settings.ui.security.PrivacySecurityActivity.ProxyClick click = mClick;
        // When click is null, all five listeners are removed and the views ignore taps. Listeners
        // are reinstalled on every pass, regardless of which bit was set.
        this.tvPrivacyBack.setOnClickListener(click == null ? null : v -> click.toBackPrivacy());
        this.flUserAgreement.setOnClickListener(click == null ? null : v -> click.toUserAgreement());
        this.flPrivacyPolicy.setOnClickListener(click == null ? null : v -> click.toPrivacyPolicy());
        // The AI-recognition row forwards to toPrivacyAiRecognition. The two switches get no
        // listener in this pass.
        this.flAiRecognition.setOnClickListener(click == null ? null : v -> click.toPrivacyAiRecognition());
        this.tvWithdrawAuthorization.setOnClickListener(click == null ? null : v -> click.toWithdrawAuthorization());
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
