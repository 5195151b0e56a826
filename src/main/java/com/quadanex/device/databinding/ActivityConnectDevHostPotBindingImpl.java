/*
 * Concrete binding for the hotspot connection layout. It finds four views by id and, on each
 * binding pass, connects the back view to toBack and the select-wifi view to selectWifi. The
 * setters record values, set bits in mDirtyFlags under the instance lock and request a rebind.
 * executeBindings clears the bits and then reapplies both listeners from the current ProxyClick.
 * The device name view, the guide image and statusBar are never touched while binding.
 */
package com.quadanex.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.device.BR;
import com.quadanex.device.R;

public class ActivityConnectDevHostPotBindingImpl extends ActivityConnectDevHostPotBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        // Slot 0 is the root and slots 1 to 4 follow the base constructor's parameter order.
        sViewsWithIds.put(R.id.tvDevName, 2);
        sViewsWithIds.put(R.id.ivWifiGuideTip, 3);
        sViewsWithIds.put(R.id.tv_select_wifi, 4);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ActivityConnectDevHostPotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityConnectDevHostPotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass wires the two listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is for statusBar and 0x2 for click. 0x4 is set but no setter here uses it.
                mDirtyFlags = 0x7L;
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
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.device.ui.ConnectDevHostPotActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.device.ui.ConnectDevHostPotActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatusBar(@Nullable com.quadanex.device.ui.ConnectDevHostPotActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }

    public void setClick(@Nullable com.quadanex.device.ui.ConnectDevHostPotActivity.ProxyClick Click) {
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
            // Shifting 1L uses only the low six bits of the count, so the bit set depends on
            // localFieldId mod 64.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before mClick is read, so a later setter call sets its bit again and is not
            // dropped.
            mDirtyFlags = 0;
        }
        final com.quadanex.device.ui.ConnectDevHostPotActivity.ProxyClick click = mClick;
        this.ivBack.setOnClickListener(click == null ? null : v -> click.toBack());
        // With a null click, both listeners are removed.
        this.tvSelectWifi.setOnClickListener(click == null ? null : v -> click.selectWifi());
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
