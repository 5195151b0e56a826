/*
 * Binds the clean-plan editing layout. The constructor maps the root and seventeen id'd views into
 * an array, casts each one to its declared type in index order, and marks everything dirty.
 * Setting statusBar or click ORs that variable's dirty bit, notifies observers and requests a
 * rebind. executeBindings clears the flags and attaches click listeners to only four views: back,
 * save, adjust and sort. The tabs, navigation bars and list are left for other code to configure.
 * Every access to mDirtyFlags happens under this object's lock.
 */
package com.quadanex.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.settings.BR;
import com.quadanex.settings.R;

public class ActivityPlanAddCleanPlanBindingImpl extends ActivityPlanAddCleanPlanBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices must stay in step with the constructor's casts. For example, index 9 is
        // pnv_mode_tab and is cast to PageNavigationView, and index 17 is cv_clean_sort and is
        // cast to CardView.
        sViewsWithIds.put(R.id.tv_clean_plan_back, 1);
        sViewsWithIds.put(R.id.tv_clean_plan_save, 2);
        sViewsWithIds.put(R.id.tv_clean_plan_adjust, 3);
        sViewsWithIds.put(R.id.fl_map_layout, 4);
        sViewsWithIds.put(R.id.fl_bottom_layout, 5);
        sViewsWithIds.put(R.id.tl_control_tab, 6);
        sViewsWithIds.put(R.id.layout_clean_config, 7);
        sViewsWithIds.put(R.id.txt_mode_name, 8);
        sViewsWithIds.put(R.id.pnv_mode_tab, 9);
        sViewsWithIds.put(R.id.txt_power_lv_name, 10);
        sViewsWithIds.put(R.id.pnv_power_lv_tab, 11);
        sViewsWithIds.put(R.id.txt_water_name, 12);
        sViewsWithIds.put(R.id.pnv_water_tab, 13);
        sViewsWithIds.put(R.id.layout_clean_custom, 14);
        sViewsWithIds.put(R.id.ll_custom_clean_none, 15);
        sViewsWithIds.put(R.id.rv_custom_list_view, 16);
        sViewsWithIds.put(R.id.cv_clean_sort, 17);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ActivityPlanAddCleanPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root at index 0 plus seventeen id'd views at indices 1 through 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityPlanAddCleanPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (me.majiajie.pagerbottomtabstrip.PageNavigationView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (me.majiajie.pagerbottomtabstrip.PageNavigationView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (me.majiajie.pagerbottomtabstrip.PageNavigationView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[17]
            );
        // The root is kept separately because it is not one of the seventeen views passed to the
        // base class.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x7 sets bits 0x1 (statusBar), 0x2 (click) and 0x4. Any nonzero value makes
                // hasPendingBindings return true.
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
        // Only statusBar and click are handled. Any other id returns false and leaves the state
        // unchanged.
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.settings.ui.plan.PlanAddCleanPlanActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.settings.ui.plan.PlanAddCleanPlanActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatusBar(@Nullable com.quadanex.settings.ui.plan.PlanAddCleanPlanActivity StatusBar) {
        // The field is written before the lock is taken, and only the flag update is synchronised.
        this.mStatusBar = StatusBar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }

    public void setClick(@Nullable com.quadanex.settings.ui.plan.PlanAddCleanPlanActivity.ProxyClick Click) {
        // Setting the same handler again still sets bit 0x2 and triggers a full rebind.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no id from zero up is tracked, so the change is ignored and
        // reports false.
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
            // Flags are cleared before the listeners are rebuilt. A setter that runs during the
            // rebuild sets its bit again and schedules another pass.
            mDirtyFlags = 0;
        }
        // Copied into a final local so the lambdas capture the handler present at this rebind, not
        // later changes to mClick.
        final com.quadanex.settings.ui.plan.PlanAddCleanPlanActivity.ProxyClick click = mClick;
        // Back calls toBackPlanAdd rather than a generic back method. A null handler clears this
        // listener and the three below.
        this.tvCleanPlanBack.setOnClickListener(click == null ? null : v -> click.toBackPlanAdd());
        this.tvCleanPlanSave.setOnClickListener(click == null ? null : v -> click.toSavePlan());
        this.tvCleanPlanAdjust.setOnClickListener(click == null ? null : v -> click.toAdjust());
        // Among the custom section's views, only the sort card gets a listener. The empty-state
        // row and the list stay untouched here.
        this.cvCleanSort.setOnClickListener(click == null ? null : v -> click.toSortRoom());
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
