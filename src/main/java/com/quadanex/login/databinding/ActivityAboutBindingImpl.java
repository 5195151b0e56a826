/*
 * Binds the about screen: views are resolved once into a 9-slot array, and six of them are pointed
 * at the ProxyClick set through setClick. setStatusBar and setClick store a value, raise bit 0x1
 * or 0x2 in mDirtyFlags under the instance lock and request a rebind. executeBindings clears the
 * flags and reinstalls every listener from the current mClick. DataBinderMapperImpl creates this
 * class for a view tagged for activity_about.
 */
package com.quadanex.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.login.BR;
import com.quadanex.login.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 1 and follow the order in which the base constructor takes its views.
        sViewsWithIds.put(R.id.iv_about_back, 1);
        sViewsWithIds.put(R.id.cl_about, 2);
        sViewsWithIds.put(R.id.tv_about_version, 3);
        sViewsWithIds.put(R.id.tv_about_agreement, 4);
        sViewsWithIds.put(R.id.tv_about_privacy, 5);
        sViewsWithIds.put(R.id.tv_server_about, 6);
        sViewsWithIds.put(R.id.tv_about_upload_log, 7);
        sViewsWithIds.put(R.id.tv_about_clear_cache, 8);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ActivityAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 and the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // The root's layout marker has served its purpose once the views are mapped, so it is
        // cleared before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the six listeners are set, or set to null, even if
        // setClick is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x7 covers bits 0 to 2. The setters use 0x1 and 0x2.
                mDirtyFlags = 0x7L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // For example, a single setStatusBar on a clean binding leaves 0x1, so this reports
            // pending until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than statusBar and click returns false, for example BR.vm (5), so the
        // caller can see the variable was not taken.
        boolean variableSet = true;
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.login.ui.AboutActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.login.ui.AboutActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatusBar(@Nullable com.quadanex.login.ui.AboutActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            // Raises a rebind even though executeBindings never reads mStatusBar, so no view
            // changes from it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }

    public void setClick(@Nullable com.quadanex.login.ui.AboutActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
            // The reset comes first, so a setClick that arrives during the rest of this pass
            // raises 0x2 again and requests another pass.
            mDirtyFlags = 0;
        }
        // mClick is read only once here. When it is null, every setOnClickListener(null) removes
        // the listener from an earlier pass, so clearing the handler disables all six targets.
        final com.quadanex.login.ui.AboutActivity.ProxyClick click = mClick;
        this.ivAboutBack.setOnClickListener(click == null ? null : v -> click.toBackPress());
        this.tvAboutAgreement.setOnClickListener(click == null ? null : v -> click.toAgreement());
        this.tvAboutPrivacy.setOnClickListener(click == null ? null : v -> click.toPrivacyPolicy());
        this.tvServerAbout.setOnClickListener(click == null ? null : v -> click.selectCountry());
        this.tvAboutUploadLog.setOnClickListener(click == null ? null : v -> click.toUploadLog());
        this.tvAboutClearCache.setOnClickListener(click == null ? null : v -> click.toClearCache());
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
