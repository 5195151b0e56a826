/*
 * Binds the wifi-setup screen: eight views are resolved once, and four of them are pointed at the
 * handler set through setClick. Setters store a value, raise a bit in mDirtyFlags under the
 * instance lock and request a rebind. executeBindings resets the flags and reinstalls all four
 * listeners from the current mClick. The tip, name and password views are only exposed as
 * references, and nothing here writes to them.
 */
package com.quadanex.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.device.BR;
import com.quadanex.device.R;

public class ActivityWifiConfigBindingImpl extends ActivityWifiConfigBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the order of the base constructor's view arguments, with slot 0 left for
        // the root.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_wifi_tip, 2);
        sViewsWithIds.put(R.id.tv_wifi_name, 3);
        sViewsWithIds.put(R.id.tv_wifi_change, 4);
        sViewsWithIds.put(R.id.et_wifi_psd, 5);
        sViewsWithIds.put(R.id.iv_show_psd, 6);
        sViewsWithIds.put(R.id.tv_wifi_next, 7);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ActivityWifiConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 entries: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityWifiConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Drops the root's layout marker tag now that the views are mapped, and setRootTag stores
        // this binding there instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x7 raises bits 0 to 2. setStatusBar uses 0x1 and setClick uses 0x2.
                mDirtyFlags = 0x7L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After setClick on a clean binding the flags are 0x2, so this returns true until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only statusBar and click are accepted. Any other id returns false and changes nothing.
        boolean variableSet = true;
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.device.ui.WifiConfigActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.device.ui.WifiConfigActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatusBar(@Nullable com.quadanex.device.ui.WifiConfigActivity StatusBar) {
        // executeBindings never reads mStatusBar, so the rebind this requests leaves the views as
        // they were.
        this.mStatusBar = StatusBar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }

    public void setClick(@Nullable com.quadanex.device.ui.WifiConfigActivity.ProxyClick Click) {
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
            // Flags are reset before the views are touched, so a setter running meanwhile raises
            // its bit again and schedules another pass.
            mDirtyFlags = 0;
        }
        // One read of mClick keeps the four listeners on the same handler. A null handler clears
        // them through setOnClickListener(null).
        final com.quadanex.device.ui.WifiConfigActivity.ProxyClick click = mClick;
        this.ivBack.setOnClickListener(click == null ? null : v -> click.toBack());
        this.tvWifiChange.setOnClickListener(click == null ? null : v -> click.selectWifi());
        this.ivShowPsd.setOnClickListener(click == null ? null : v -> click.showPsd());
        this.tvWifiNext.setOnClickListener(click == null ? null : v -> click.toNext());
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
