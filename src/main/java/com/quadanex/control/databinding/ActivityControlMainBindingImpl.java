/*
 * Connects the main control screen's layout to its views and routes taps on ten of them to a
 * ControlMainActivity.ProxyClick. The public constructor scans the inflated tree once into a
 * 48-slot array, and the private one casts each slot to its widget type for the parent binding's
 * fields. Setting a variable stores it, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then clears the bits and reattaches every click listener from the current
 * mClick. All dirty-flag reads and writes lock on this binding.
 */
package com.quadanex.control.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadanex.control.BR;
import com.quadanex.control.R;

public class ActivityControlMainBindingImpl extends ActivityControlMainBinding {

    /**
     * The value is null because the layout has no included layouts, so mapBindings has no nested
     * bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view's resource id to its slot in the bindings array. Slots 1 to 47 follow the
        // argument order of the parent constructor, and slot 0 is left for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with id tv_back lands in bindings[1], which the private
        // constructor casts to TextView and passes as the first view argument.
        sViewsWithIds.put(R.id.tv_back, 1);
        sViewsWithIds.put(R.id.tv_dev_name, 2);
        sViewsWithIds.put(R.id.tv_settings, 3);
        sViewsWithIds.put(R.id.tv_dev_status, 4);
        sViewsWithIds.put(R.id.iv_battery_image, 5);
        sViewsWithIds.put(R.id.tv_home_battery, 6);
        sViewsWithIds.put(R.id.cl_fault_layout, 7);
        sViewsWithIds.put(R.id.tv_error_title, 8);
        sViewsWithIds.put(R.id.tv_error_content, 9);
        sViewsWithIds.put(R.id.iv_fault_close, 10);
        sViewsWithIds.put(R.id.layout_map, 11);
        sViewsWithIds.put(R.id.control_gif_view, 12);
        sViewsWithIds.put(R.id.ll_debug_log, 13);
        sViewsWithIds.put(R.id.tv_debug, 14);
        sViewsWithIds.put(R.id.tv_debug_scroll, 15);
        sViewsWithIds.put(R.id.ll_status_room_select, 16);
        sViewsWithIds.put(R.id.ll_status_cleaning, 17);
        sViewsWithIds.put(R.id.tv_home_area, 18);
        sViewsWithIds.put(R.id.tv_home_area_unit, 19);
        sViewsWithIds.put(R.id.tv_home_time, 20);
        sViewsWithIds.put(R.id.tv_home_time_unit, 21);
        sViewsWithIds.put(R.id.tv_set_point_tip, 22);
        sViewsWithIds.put(R.id.iv_home_area, 23);
        sViewsWithIds.put(R.id.iv_home_spot, 24);
        sViewsWithIds.put(R.id.ll_home_clean, 25);
        sViewsWithIds.put(R.id.home_clean_image, 26);
        sViewsWithIds.put(R.id.home_clean_text, 27);
        sViewsWithIds.put(R.id.ll_home_charge, 28);
        sViewsWithIds.put(R.id.home_charge_text, 29);
        sViewsWithIds.put(R.id.tv_adjust, 30);
        sViewsWithIds.put(R.id.fl_bottom_layout, 31);
        sViewsWithIds.put(R.id.rb_home_group, 32);
        sViewsWithIds.put(R.id.rb_home_common_clean, 33);
        sViewsWithIds.put(R.id.rb_home_custom_clean, 34);
        sViewsWithIds.put(R.id.iv_home_clean_action, 35);
        sViewsWithIds.put(R.id.layout_clean_config, 36);
        sViewsWithIds.put(R.id.txt_mode_name, 37);
        sViewsWithIds.put(R.id.pnv_mode_tab, 38);
        sViewsWithIds.put(R.id.txt_power_lv_name, 39);
        sViewsWithIds.put(R.id.pnv_power_lv_tab, 40);
        sViewsWithIds.put(R.id.txt_water_name, 41);
        sViewsWithIds.put(R.id.pnv_water_tab, 42);
        sViewsWithIds.put(R.id.layout_clean_custom, 43);
        sViewsWithIds.put(R.id.ll_custom_clean_none, 44);
        sViewsWithIds.put(R.id.rv_custom_list_view, 45);
        sViewsWithIds.put(R.id.rv_custom_list_view_line, 46);
        sViewsWithIds.put(R.id.cv_clean_sort, 47);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    /**
     * mapBindings walks the tree under root and fills an array of 48 slots: the root at 0 plus the
     * 47 ids above. The count must stay one above the highest slot number, or a put above would
     * index past the array.
     */
    public ActivityControlMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the widget type of that id in the layout, or a ClassCastException is
     * thrown here. The 0 passed to super means no observable fields are tracked.
     */
    private ActivityControlMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (com.quadanex.control.view.SegmentedGroup) bindings[32]
            , (android.widget.RadioButton) bindings[33]
            , (android.widget.RadioButton) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (me.majiajie.pagerbottomtabstrip.PageNavigationView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (me.majiajie.pagerbottomtabstrip.PageNavigationView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (me.majiajie.pagerbottomtabstrip.PageNavigationView) bindings[42]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[44]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (android.view.View) bindings[46]
            , (androidx.cardview.widget.CardView) bindings[47]
            );
        // Clearing the root's tag and then calling setRootTag(root) stores this binding on the
        // root in place of the layout marker. Later lookups on that view then find this instance.
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with every bit set, and this call narrows it to 0x7 and schedules the
        // first executeBindings, so listeners are attached even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x7 is 0x1 | 0x2 | 0x4, which covers the bits that setStatusBar and setClick set plus
        // one more.
        synchronized(this) {
                mDirtyFlags = 0x7L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending. The flags are only cleared at the start of
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for BR.statusBar or BR.click. The cast throws ClassCastException for a
     * wrong type, while null passes through and is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.statusBar == variableId) {
            setStatusBar((com.quadanex.control.ui.ControlMainActivity) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quadanex.control.ui.ControlMainActivity.ProxyClick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the activity, marks bit 0x1, tells property observers that BR.statusBar changed, and
     * schedules a rebind.
     */
    public void setStatusBar(@Nullable com.quadanex.control.ui.ControlMainActivity StatusBar) {
        this.mStatusBar = StatusBar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.statusBar);
        super.requestRebind();
    }

    /**
     * Marks bit 0x2. The listeners pick up the new ProxyClick only when the scheduled
     * executeBindings runs, not during this call.
     */
    public void setClick(@Nullable com.quadanex.control.ui.ControlMainActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any non-negative id returns false without touching the flags. With zero local fields
        // registered, observable changes never make this binding dirty.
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
        // The flags are cleared before any listener is set. A setter that runs while this pass is
        // attaching listeners then sets its bit again and leaves a rebind pending.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // mClick is read once into a local, so all ten listeners share one ProxyClick even if
        // setClick runs during this pass.
        final com.quadanex.control.ui.ControlMainActivity.ProxyClick click = mClick;
        // Every listener is reassigned on every pass, whatever bit was dirty. When click is null,
        // each view gets a null listener and taps on it do nothing. A tap on tvBack calls
        // click.toBack() on the ProxyClick captured here.
        this.tvBack.setOnClickListener(click == null ? null : v -> click.toBack());
        this.tvSettings.setOnClickListener(click == null ? null : v -> click.toSettings());
        this.ivFaultClose.setOnClickListener(click == null ? null : v -> click.toErrorWarnClose());
        this.llHomeCharge.setOnClickListener(click == null ? null : v -> click.toCharge());
        this.llHomeClean.setOnClickListener(click == null ? null : v -> click.toStartClean());
        this.ivHomeArea.setOnClickListener(click == null ? null : v -> click.toSetAreaClean());
        this.ivHomeSpot.setOnClickListener(click == null ? null : v -> click.toSetSpotClean());
        this.ivHomeCleanAction.setOnClickListener(click == null ? null : v -> click.toSetMopType());
        this.tvAdjust.setOnClickListener(click == null ? null : v -> click.toAdjust());
        this.cvCleanSort.setOnClickListener(click == null ? null : v -> click.toSortRoom());
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
