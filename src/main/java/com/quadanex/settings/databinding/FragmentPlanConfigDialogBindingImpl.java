/*
 * Concrete binding for fragment_plan_config_dialog. It maps the six views with ids into slots 1 to
 * 6 in one mapBindings pass and casts them into the parent's fields. With no variables and no
 * observed fields, the dirty flags only record that a first pass is due. executeBindings clears
 * them and sets nothing on the views, so all content comes from the code that uses the fields.
 */
package com.quadanex.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.settings.BR;
import com.quadanex.settings.R;

public class FragmentPlanConfigDialogBindingImpl extends FragmentPlanConfigDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_power_name, 1);
        sViewsWithIds.put(R.id.im_save, 2);
        sViewsWithIds.put(R.id.pnv_power_tab, 3);
        sViewsWithIds.put(R.id.fl_water_title_content, 4);
        sViewsWithIds.put(R.id.txt_water_lv_name, 5);
        sViewsWithIds.put(R.id.pnv_water_lv_tab, 6);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public FragmentPlanConfigDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six ids above, for example R.id.pnv_water_lv_tab in
        // slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPlanConfigDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (me.majiajie.pagerbottomtabstrip.PageNavigationView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (me.majiajie.pagerbottomtabstrip.PageNavigationView) bindings[6]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // The root's tag is only needed to find it during mapBindings. It is cleared before
        // setRootTag links this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since there is no variable to track separately.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields nothing is observed, so any non-negative id returns false.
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
