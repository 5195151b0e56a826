package com.quadanex.settings;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadanex.settings.databinding.ActivityCleanRecordBindingImpl;
import com.quadanex.settings.databinding.ActivityCleanRecordDetailBindingImpl;
import com.quadanex.settings.databinding.ActivityConsumableDetailBindingImpl;
import com.quadanex.settings.databinding.ActivityConsumablesBindingImpl;
import com.quadanex.settings.databinding.ActivityPlanAddBindingImpl;
import com.quadanex.settings.databinding.ActivityPlanAdd330BindingImpl;
import com.quadanex.settings.databinding.ActivityPlanAddCleanPlanBindingImpl;
import com.quadanex.settings.databinding.ActivityPlanAddRepeatBindingImpl;
import com.quadanex.settings.databinding.ActivityPlansBindingImpl;
import com.quadanex.settings.databinding.ActivityPlans330BindingImpl;
import com.quadanex.settings.databinding.ActivityQuietSettingBindingImpl;
import com.quadanex.settings.databinding.FragmentPlanConfigDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYCLEANRECORD = 1;

  private static final int LAYOUT_ACTIVITYCLEANRECORDDETAIL = 2;

  private static final int LAYOUT_ACTIVITYCONSUMABLEDETAIL = 3;

  private static final int LAYOUT_ACTIVITYCONSUMABLES = 4;

  private static final int LAYOUT_ACTIVITYPLANADD = 5;

  private static final int LAYOUT_ACTIVITYPLANADD330 = 6;

  private static final int LAYOUT_ACTIVITYPLANADDCLEANPLAN = 7;

  private static final int LAYOUT_ACTIVITYPLANADDREPEAT = 8;

  private static final int LAYOUT_ACTIVITYPLANS = 9;

  private static final int LAYOUT_ACTIVITYPLANS330 = 10;

  private static final int LAYOUT_ACTIVITYQUIETSETTING = 11;

  private static final int LAYOUT_FRAGMENTPLANCONFIGDIALOG = 12;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean_record, LAYOUT_ACTIVITYCLEANRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean_record_detail, LAYOUT_ACTIVITYCLEANRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consumable_detail, LAYOUT_ACTIVITYCONSUMABLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consumables, LAYOUT_ACTIVITYCONSUMABLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan_add, LAYOUT_ACTIVITYPLANADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan_add_330, LAYOUT_ACTIVITYPLANADD330);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan_add_clean_plan, LAYOUT_ACTIVITYPLANADDCLEANPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan_add_repeat, LAYOUT_ACTIVITYPLANADDREPEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plans, LAYOUT_ACTIVITYPLANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plans_330, LAYOUT_ACTIVITYPLANS330);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quiet_setting, LAYOUT_ACTIVITYQUIETSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plan_config_dialog, LAYOUT_FRAGMENTPLANCONFIGDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCLEANRECORD: {
          if ("layout/activity_clean_record_0".equals(tag)) {
            return new ActivityCleanRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEANRECORDDETAIL: {
          if ("layout/activity_clean_record_detail_0".equals(tag)) {
            return new ActivityCleanRecordDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean_record_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONSUMABLEDETAIL: {
          if ("layout/activity_consumable_detail_0".equals(tag)) {
            return new ActivityConsumableDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consumable_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONSUMABLES: {
          if ("layout/activity_consumables_0".equals(tag)) {
            return new ActivityConsumablesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consumables is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLANADD: {
          if ("layout/activity_plan_add_0".equals(tag)) {
            return new ActivityPlanAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plan_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLANADD330: {
          if ("layout/activity_plan_add_330_0".equals(tag)) {
            return new ActivityPlanAdd330BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plan_add_330 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLANADDCLEANPLAN: {
          if ("layout/activity_plan_add_clean_plan_0".equals(tag)) {
            return new ActivityPlanAddCleanPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plan_add_clean_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLANADDREPEAT: {
          if ("layout/activity_plan_add_repeat_0".equals(tag)) {
            return new ActivityPlanAddRepeatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plan_add_repeat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLANS: {
          if ("layout/activity_plans_0".equals(tag)) {
            return new ActivityPlansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plans is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLANS330: {
          if ("layout/activity_plans_330_0".equals(tag)) {
            return new ActivityPlans330BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plans_330 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUIETSETTING: {
          if ("layout/activity_quiet_setting_0".equals(tag)) {
            return new ActivityQuietSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quiet_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLANCONFIGDIALOG: {
          if ("layout/fragment_plan_config_dialog_0".equals(tag)) {
            return new FragmentPlanConfigDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plan_config_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_clean_record_0", R.layout.activity_clean_record);
      sKeys.put("layout/activity_clean_record_detail_0", R.layout.activity_clean_record_detail);
      sKeys.put("layout/activity_consumable_detail_0", R.layout.activity_consumable_detail);
      sKeys.put("layout/activity_consumables_0", R.layout.activity_consumables);
      sKeys.put("layout/activity_plan_add_0", R.layout.activity_plan_add);
      sKeys.put("layout/activity_plan_add_330_0", R.layout.activity_plan_add_330);
      sKeys.put("layout/activity_plan_add_clean_plan_0", R.layout.activity_plan_add_clean_plan);
      sKeys.put("layout/activity_plan_add_repeat_0", R.layout.activity_plan_add_repeat);
      sKeys.put("layout/activity_plans_0", R.layout.activity_plans);
      sKeys.put("layout/activity_plans_330_0", R.layout.activity_plans_330);
      sKeys.put("layout/activity_quiet_setting_0", R.layout.activity_quiet_setting);
      sKeys.put("layout/fragment_plan_config_dialog_0", R.layout.fragment_plan_config_dialog);
    }
  }
}
