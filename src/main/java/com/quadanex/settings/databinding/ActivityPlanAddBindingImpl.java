/*
 * Binds the plan-editing layout. The constructor maps the root and nine id'd views, passes them to
 * the base class in index order, and marks everything dirty. Setting statusBar or click ORs that
 * variable's dirty bit, notifies observers and schedules a rebind. executeBindings clears the
 * flags and then rebuilds six click listeners from the current handler. The lock on this object
 * guards every access to mDirtyFlags.
 */
package com.quadanex.settings.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.settings.BR;
import com.quadanex.settings.R;

public class ActivityPlanAddBindingImpl extends ActivityPlanAddBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 1 through 9 must match the casts in the private constructor. For example, index
        // 3 is ll_plan_add_time and is cast to LinearLayout.
        sViewsWithIds.put(R.id.tv_plan_add_back, 1);
        sViewsWithIds.put(R.id.tv_plan_add_save, 2);
        sViewsWithIds.put(R.id.ll_plan_add_time, 3);
        sViewsWithIds.put(R.id.tv_plan_add_time, 4);
        sViewsWithIds.put(R.id.ll_plan_add_repeat, 5);
        sViewsWithIds.put(R.id.tv_plan_add_repeat, 6);
        sViewsWithIds.put(R.id.ll_clean_params, 7);
        sViewsWithIds.put(R.id.tv_clean_params, 8);
        sViewsWithIds.put(R.id.ll_delete_plan, 9);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ActivityPlanAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root at index 0 plus nine id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPlanAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x7 covers bit 0x1 (statusBar), 0x2 (click) and 0x4. Any nonzero value keeps a
                // rebind pending.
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
        // Only statusBar and click are recognised. Other ids return false and change nothing.
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.settings.ui.plan.PlanAddActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.settings.ui.plan.PlanAddActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatusBar(@Nullable com.quadanex.settings.ui.plan.PlanAddActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }

    /**
     * Bit 0x2 is ORed in, so it joins any bits already pending rather than replacing them.
     */
    public void setClick(@Nullable com.quadanex.settings.ui.plan.PlanAddActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no id from zero up belongs to this binding, so the change is
        // ignored.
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
        // Captured once so every listener built below uses the handler present at this rebind.
        final com.quadanex.settings.ui.plan.PlanAddActivity.ProxyClick click = mClick;
        // Each listener is rebuilt on every rebind. A null handler removes it, and otherwise a tap
        // calls the handler method that matches the view.
        this.tvPlanAddBack.setOnClickListener(click == null ? null : v -> click.toBackPress());
        this.tvPlanAddSave.setOnClickListener(click == null ? null : v -> click.toSavePlan());
        this.llPlanAddTime.setOnClickListener(click == null ? null : v -> click.toSetTime());
        this.llPlanAddRepeat.setOnClickListener(click == null ? null : v -> click.toSetRepeat());
        this.llCleanParams.setOnClickListener(click == null ? null : v -> click.toSetCleanParams());
        // The delete row follows the same rule. After setClick(null) and a rebind, tapping it does
        // nothing.
        this.llDeletePlan.setOnClickListener(click == null ? null : v -> click.toDeletePlan());
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
