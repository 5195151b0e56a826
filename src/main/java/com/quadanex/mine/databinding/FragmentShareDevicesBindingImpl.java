/*
 * Implements the fragment_share_devices binding with one variable, click. The public constructor
 * maps the root and two views into a three-slot array and passes slots 1 and 2 to the parent.
 * mDirtyFlags uses bit 0x1 for click and bit 0x2 for a full rebind. Setting click only stores it
 * and schedules a rebind, because executeBindings clears the flags and touches no view.
 */
package com.quadanex.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.mine.BR;
import com.quadanex.mine.R;

public class FragmentShareDevicesBindingImpl extends FragmentShareDevicesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot indexes must match the casts in the private constructor, and the count 3
        // passed to mapBindings counts the root as well.
        sViewsWithIds.put(R.id.sr_content, 1);
        sViewsWithIds.put(R.id.rv_share_list, 2);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public FragmentShareDevicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentShareDevicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x3 is the click bit plus the full-rebind bit.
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
        // Any other id leaves the binding untouched and returns false; a value of the wrong type
        // fails with ClassCastException.
        if (BR.click == variableId) {
            setClick((com.quadanex.mine.ui.share.device.ShareDevicesFragment.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.quadanex.mine.ui.share.device.ShareDevicesFragment.ProxyClick Click) {
        // The value is stored before the bit is set, so any rebind that sees the bit also sees the
        // new ProxyClick.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
            // Clearing is the whole pass: no view depends on click, so hasPendingBindings turns
            // false and nothing else changes.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
