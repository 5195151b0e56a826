/*
 * Binds the manual-control layout to its one variable, statusBar. The constructor collects the
 * root view and the view with id cv_view into an array, passes the RemoteControlView at index 1 to
 * the base class, and then marks the binding dirty so the first rebind runs. Setting statusBar
 * through setVariable or setStatusBar stores it, sets dirty bit 0x1 and schedules a rebind.
 * executeBindings only clears the flags, because no view here reads the variable. Every read and
 * write of mDirtyFlags happens under this object's lock.
 */
package com.quadanex.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.settings.BR;
import com.quadanex.settings.R;

public class ActivityManualControlBindingImpl extends ActivityManualControlBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 0 of the bindings array is the root, so cv_view takes index 1 and mapBindings is
        // asked for 2 slots.
        sViewsWithIds.put(R.id.cv_view, 1);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ActivityManualControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityManualControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quadanex.settings.ui.robot.RemoteControlView) bindings[1]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // The root's tag is cleared and then set to this binding, so the binding can be looked up
        // from the root view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x3 sets bit 0x1, which setStatusBar also sets, and bit 0x2. Any nonzero value
                // keeps hasPendingBindings true until executeBindings resets it.
                mDirtyFlags = 0x3L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the binding unchanged and returns false, so callers can tell the
        // layout has no such variable.
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.settings.ui.robot.ManualControlActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatusBar(@Nullable com.quadanex.settings.ui.robot.ManualControlActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with zero local fields, so no id from zero up belongs to it; such
        // a change is ignored and reports false.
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
