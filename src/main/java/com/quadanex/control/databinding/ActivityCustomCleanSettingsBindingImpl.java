/*
 * Binds the custom-clean settings layout and wires its back and save views to a
 * CustomCleanSettingsActivity.ProxyClick. The public constructor maps the view tree into twelve
 * slots, and the private one casts them for the parent's fields. The setters store a variable, set
 * its dirty bit and request a rebind. executeBindings then clears the bits and reattaches both
 * click listeners from the current mClick. Flag access is synchronized on the binding.
 */
package com.quadanex.control.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.control.BR;
import com.quadanex.control.R;

public class ActivityCustomCleanSettingsBindingImpl extends ActivityCustomCleanSettingsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 follow the view argument order of the parent constructor, and slot 0 holds
        // the root. For example, tv_save_custom goes to slot 3 and becomes tvSaveCustom.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_back_custom, 1);
        sViewsWithIds.put(R.id.tv_control_custom_title, 2);
        sViewsWithIds.put(R.id.tv_save_custom, 3);
        sViewsWithIds.put(R.id.txt_mode_name, 4);
        sViewsWithIds.put(R.id.pnv_mode_tab, 5);
        sViewsWithIds.put(R.id.txt_power_lv_name, 6);
        sViewsWithIds.put(R.id.pnv_power_lv_tab, 7);
        sViewsWithIds.put(R.id.txt_water_name, 8);
        sViewsWithIds.put(R.id.pnv_water_tab, 9);
        sViewsWithIds.put(R.id.txt_repeat_name, 10);
        sViewsWithIds.put(R.id.pnv_repeat_tab, 11);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ActivityCustomCleanSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 slots are the root plus the 11 ids above. The count must grow with any new id, or
        // that id's put will overrun the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * A cast that disagrees with the layout's widget type throws here. The 0 tells the parent that
     * no observable fields are watched.
     */
    private ActivityCustomCleanSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (me.majiajie.pagerbottomtabstrip.PageNavigationView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (me.majiajie.pagerbottomtabstrip.PageNavigationView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (me.majiajie.pagerbottomtabstrip.PageNavigationView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (me.majiajie.pagerbottomtabstrip.PageNavigationView) bindings[11]
            );
        // Swaps the root's layout tag for this binding so the binding can be found again from the
        // root view. invalidateAll then schedules the first pass, which attaches the listeners.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bits 0x1 and 0x2 for the two variables plus 0x4, replacing the all-ones
                // starting value.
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
        // Unknown ids return false. A wrongly typed value fails the cast with ClassCastException,
        // and null is accepted.
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.control.ui.CustomCleanSettingsActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.control.ui.CustomCleanSettingsActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1, notifies observers of BR.statusBar and schedules a rebind.
     */
    public void setStatusBar(@Nullable com.quadanex.control.ui.CustomCleanSettingsActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }

    /**
     * Marks bit 0x2. The new ProxyClick reaches the views only on the next executeBindings.
     */
    public void setClick(@Nullable com.quadanex.control.ui.CustomCleanSettingsActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Non-negative ids are refused and leave the flags unchanged. No local fields are
        // registered, so this never reports a change for them.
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
        // The bits are cleared before the views are touched, so a setter racing with this pass
        // leaves a fresh pending bit.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // A single read of mClick keeps both listeners on the same ProxyClick. A null value clears
        // both listeners, so taps on back and save do nothing.
        final com.quadanex.control.ui.CustomCleanSettingsActivity.ProxyClick click = mClick;
        this.tvBackCustom.setOnClickListener(click == null ? null : v -> click.toBackCustom());
        this.tvSaveCustom.setOnClickListener(click == null ? null : v -> click.toSave());
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
