/*
 * Binds the clean-config dialog layout. Twelve ids are mapped into slots 1 to 12 of a 13-slot
 * array, with the root at 0, and each slot is cast into the parent's view fields. There are no
 * variables or listeners to bind. A rebind only clears the single dirty bit, and all view behavior
 * is set by the code that holds this binding.
 */
package com.quadanex.control.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.control.BR;
import com.quadanex.control.R;

public class FragmentCleanConfigDialogBindingImpl extends FragmentCleanConfigDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the parent constructor's view order. For example, pnv_water_lv_tab
        // is slot 12 and becomes pnvWaterLvTab.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.im_close, 1);
        sViewsWithIds.put(R.id.ll_mode_edge, 2);
        sViewsWithIds.put(R.id.iv_mode_edge, 3);
        sViewsWithIds.put(R.id.tv_mode_edge, 4);
        sViewsWithIds.put(R.id.ll_mode_spot, 5);
        sViewsWithIds.put(R.id.iv_mode_spot, 6);
        sViewsWithIds.put(R.id.tv_mode_spot, 7);
        sViewsWithIds.put(R.id.txt_power_name, 8);
        sViewsWithIds.put(R.id.pnv_power_tab, 9);
        sViewsWithIds.put(R.id.fl_water_title_content, 10);
        sViewsWithIds.put(R.id.txt_water_lv_name, 11);
        sViewsWithIds.put(R.id.pnv_water_lv_tab, 12);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public FragmentCleanConfigDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 slots are the root plus twelve ids. The count must rise with any added id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * A cast that disagrees with the layout's widget type throws ClassCastException here. The 0
     * means no observable fields are watched.
     */
    private FragmentCleanConfigDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (me.majiajie.pagerbottomtabstrip.PageNavigationView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (me.majiajie.pagerbottomtabstrip.PageNavigationView) bindings[12]
            );
        // Stores this binding on the root in place of its layout tag, then schedules one rebind.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, since there are no variables.
                mDirtyFlags = 0x1L;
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
        // Reports every variable id as handled and ignores the value, because the binding holds no
        // variables to store.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Non-negative ids return false and leave the flags as they are.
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
        // Clearing the flag is the whole pass. hasPendingBindings turns false and no views are
        // changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
