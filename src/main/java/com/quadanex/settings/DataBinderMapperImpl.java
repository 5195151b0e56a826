/*
 * Maps this module's layout resources to their binding classes for the androidx data binding
 * library. INTERNAL_LAYOUT_ID_LOOKUP turns a layout resource id into a small local code. The
 * switch in getDataBinder then checks the root view's tag against the expected "layout/..._0"
 * string and builds the matching binding. getLayoutId goes the other way, from that tag string
 * back to the resource id, through InnerLayoutIdLookup, and convertBrIdToString turns variable ids
 * into names through InnerBrLookup. The two tables and the switch must list the same 27 layouts,
 * and collectDependencies names the one other mapper the library should consult.
 */
package com.quadanex.settings;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadanex.settings.databinding.ActivityAiRecognitionBindingImpl;
import com.quadanex.settings.databinding.ActivityAiRecognitionIntroduceBindingImpl;
import com.quadanex.settings.databinding.ActivityCleanRecordBindingImpl;
import com.quadanex.settings.databinding.ActivityCleanRecordDetailBindingImpl;
import com.quadanex.settings.databinding.ActivityConsumableDetailBindingImpl;
import com.quadanex.settings.databinding.ActivityConsumablesBindingImpl;
import com.quadanex.settings.databinding.ActivityManualControlBindingImpl;
import com.quadanex.settings.databinding.ActivityMoreSettingBindingImpl;
import com.quadanex.settings.databinding.ActivityPlanAddBindingImpl;
import com.quadanex.settings.databinding.ActivityPlanAdd330BindingImpl;
import com.quadanex.settings.databinding.ActivityPlanAddCleanPlanBindingImpl;
import com.quadanex.settings.databinding.ActivityPlanAddRepeatBindingImpl;
import com.quadanex.settings.databinding.ActivityPlansBindingImpl;
import com.quadanex.settings.databinding.ActivityPlans330BindingImpl;
import com.quadanex.settings.databinding.ActivityPrivacySecurityBindingImpl;
import com.quadanex.settings.databinding.ActivityPrivacySecurityPermissionsBindingImpl;
import com.quadanex.settings.databinding.ActivityQuietSettingBindingImpl;
import com.quadanex.settings.databinding.ActivityRobotFeedbackBindingImpl;
import com.quadanex.settings.databinding.ActivityRobotHelpBindingImpl;
import com.quadanex.settings.databinding.ActivityRobotHelpAndFeedbackBindingImpl;
import com.quadanex.settings.databinding.ActivityRobotHelpDetailBindingImpl;
import com.quadanex.settings.databinding.ActivityRobotSettingBindingImpl;
import com.quadanex.settings.databinding.ActivityRobotSettingCarpetBindingImpl;
import com.quadanex.settings.databinding.ActivityRobotUpgradeBindingImpl;
import com.quadanex.settings.databinding.ActivityRobotVoiceSettingBindingImpl;
import com.quadanex.settings.databinding.ActivitySettingsMainBindingImpl;
import com.quadanex.settings.databinding.FragmentPlanConfigDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static, so any number of instances give the same
 * answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 27 with no gaps. 0 stays free because SparseIntArray.get returns 0
   * for a missing key, and getDataBinder reads 0 as "not one of ours". A new layout needs a new
   * code here, a put in the static block, a case in the switch and a tag entry in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYAIRECOGNITION = 1;

  private static final int LAYOUT_ACTIVITYAIRECOGNITIONINTRODUCE = 2;

  private static final int LAYOUT_ACTIVITYCLEANRECORD = 3;

  private static final int LAYOUT_ACTIVITYCLEANRECORDDETAIL = 4;

  private static final int LAYOUT_ACTIVITYCONSUMABLEDETAIL = 5;

  private static final int LAYOUT_ACTIVITYCONSUMABLES = 6;

  private static final int LAYOUT_ACTIVITYMANUALCONTROL = 7;

  private static final int LAYOUT_ACTIVITYMORESETTING = 8;

  private static final int LAYOUT_ACTIVITYPLANADD = 9;

  /**
   * Separate code from LAYOUT_ACTIVITYPLANADD; the two layouts have distinct tags and binding
   * classes and are never swapped.
   */
  private static final int LAYOUT_ACTIVITYPLANADD330 = 10;

  private static final int LAYOUT_ACTIVITYPLANADDCLEANPLAN = 11;

  private static final int LAYOUT_ACTIVITYPLANADDREPEAT = 12;

  private static final int LAYOUT_ACTIVITYPLANS = 13;

  private static final int LAYOUT_ACTIVITYPLANS330 = 14;

  private static final int LAYOUT_ACTIVITYPRIVACYSECURITY = 15;

  private static final int LAYOUT_ACTIVITYPRIVACYSECURITYPERMISSIONS = 16;

  private static final int LAYOUT_ACTIVITYQUIETSETTING = 17;

  private static final int LAYOUT_ACTIVITYROBOTFEEDBACK = 18;

  private static final int LAYOUT_ACTIVITYROBOTHELP = 19;

  private static final int LAYOUT_ACTIVITYROBOTHELPANDFEEDBACK = 20;

  private static final int LAYOUT_ACTIVITYROBOTHELPDETAIL = 21;

  private static final int LAYOUT_ACTIVITYROBOTSETTING = 22;

  private static final int LAYOUT_ACTIVITYROBOTSETTINGCARPET = 23;

  private static final int LAYOUT_ACTIVITYROBOTUPGRADE = 24;

  private static final int LAYOUT_ACTIVITYROBOTVOICESETTING = 25;

  private static final int LAYOUT_ACTIVITYSETTINGSMAIN = 26;

  /**
   * Highest code; the lookup tables are sized for this count of 27.
   */
  private static final int LAYOUT_FRAGMENTPLANCONFIGDIALOG = 27;

  /**
   * Keyed by R.layout id and valued by the local codes above; sized for exactly the 27 entries put
   * in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // The switch works on these dense codes rather than on R.layout values, which are resource ids
    // chosen by the resource build.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_recognition, LAYOUT_ACTIVITYAIRECOGNITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_recognition_introduce, LAYOUT_ACTIVITYAIRECOGNITIONINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean_record, LAYOUT_ACTIVITYCLEANRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clean_record_detail, LAYOUT_ACTIVITYCLEANRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consumable_detail, LAYOUT_ACTIVITYCONSUMABLEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consumables, LAYOUT_ACTIVITYCONSUMABLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manual_control, LAYOUT_ACTIVITYMANUALCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_setting, LAYOUT_ACTIVITYMORESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan_add, LAYOUT_ACTIVITYPLANADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan_add_330, LAYOUT_ACTIVITYPLANADD330);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan_add_clean_plan, LAYOUT_ACTIVITYPLANADDCLEANPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plan_add_repeat, LAYOUT_ACTIVITYPLANADDREPEAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plans, LAYOUT_ACTIVITYPLANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plans_330, LAYOUT_ACTIVITYPLANS330);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_security, LAYOUT_ACTIVITYPRIVACYSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_security_permissions, LAYOUT_ACTIVITYPRIVACYSECURITYPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quiet_setting, LAYOUT_ACTIVITYQUIETSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_feedback, LAYOUT_ACTIVITYROBOTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_help, LAYOUT_ACTIVITYROBOTHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_help_and_feedback, LAYOUT_ACTIVITYROBOTHELPANDFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_help_detail, LAYOUT_ACTIVITYROBOTHELPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_setting, LAYOUT_ACTIVITYROBOTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_setting_carpet, LAYOUT_ACTIVITYROBOTSETTINGCARPET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_upgrade, LAYOUT_ACTIVITYROBOTUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_robot_voice_setting, LAYOUT_ACTIVITYROBOTVOICESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_main, LAYOUT_ACTIVITYSETTINGSMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plan_config_dialog, LAYOUT_FRAGMENTPLANCONFIGDIALOG);
  }

  /**
   * Builds the binding for a single-root layout. For example, layoutId R.layout.activity_plans
   * maps to 13, the root's tag must then equal "layout/activity_plans_0", and an
   * ActivityPlansBindingImpl over that view is returned. A layoutId absent from the table returns
   * null, which tells the caller that this mapper does not know the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids come back as 0, the SparseIntArray default, and the next test filters them out.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once, before the switch, so a single null check covers every case.
      final Object tag = view.getTag();
      // A mapped layout whose root has no tag cannot be checked, so this fails at once rather than
      // guessing a binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: an exact equals on the tag string, then either a new
      // binding over the view or an IllegalArgumentException that names the layout and the tag
      // received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAIRECOGNITION: {
          // equals is called on the literal, so a tag that is not a String fails the match instead
          // of throwing ClassCastException.
          if ("layout/activity_ai_recognition_0".equals(tag)) {
            return new ActivityAiRecognitionBindingImpl(component, view);
          }
          // Reached when the root carries any other tag, for instance one written with setTag by
          // app code, which would otherwise be bound to the wrong class.
          throw new IllegalArgumentException("The tag for activity_ai_recognition is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAIRECOGNITIONINTRODUCE: {
          if ("layout/activity_ai_recognition_introduce_0".equals(tag)) {
            return new ActivityAiRecognitionIntroduceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_recognition_introduce is invalid. Received: " + tag);
        }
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
        case  LAYOUT_ACTIVITYMANUALCONTROL: {
          if ("layout/activity_manual_control_0".equals(tag)) {
            return new ActivityManualControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manual_control is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMORESETTING: {
          if ("layout/activity_more_setting_0".equals(tag)) {
            return new ActivityMoreSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLANADD: {
          if ("layout/activity_plan_add_0".equals(tag)) {
            return new ActivityPlanAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plan_add is invalid. Received: " + tag);
        }
        // This case accepts only its own "_330" tag; a root tagged "layout/activity_plan_add_0" is
        // rejected here even though the names share a prefix.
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
        // Same rule as activity_plans: the tag with the 330 suffix is the only one accepted for
        // this code.
        case  LAYOUT_ACTIVITYPLANS330: {
          if ("layout/activity_plans_330_0".equals(tag)) {
            return new ActivityPlans330BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_plans_330 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYSECURITY: {
          if ("layout/activity_privacy_security_0".equals(tag)) {
            return new ActivityPrivacySecurityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_security is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYSECURITYPERMISSIONS: {
          if ("layout/activity_privacy_security_permissions_0".equals(tag)) {
            return new ActivityPrivacySecurityPermissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_security_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUIETSETTING: {
          if ("layout/activity_quiet_setting_0".equals(tag)) {
            return new ActivityQuietSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quiet_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTFEEDBACK: {
          if ("layout/activity_robot_feedback_0".equals(tag)) {
            return new ActivityRobotFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTHELP: {
          if ("layout/activity_robot_help_0".equals(tag)) {
            return new ActivityRobotHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTHELPANDFEEDBACK: {
          if ("layout/activity_robot_help_and_feedback_0".equals(tag)) {
            return new ActivityRobotHelpAndFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_help_and_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTHELPDETAIL: {
          if ("layout/activity_robot_help_detail_0".equals(tag)) {
            return new ActivityRobotHelpDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_help_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTSETTING: {
          if ("layout/activity_robot_setting_0".equals(tag)) {
            return new ActivityRobotSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTSETTINGCARPET: {
          if ("layout/activity_robot_setting_carpet_0".equals(tag)) {
            return new ActivityRobotSettingCarpetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_setting_carpet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTUPGRADE: {
          if ("layout/activity_robot_upgrade_0".equals(tag)) {
            return new ActivityRobotUpgradeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_upgrade is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROBOTVOICESETTING: {
          if ("layout/activity_robot_voice_setting_0".equals(tag)) {
            return new ActivityRobotVoiceSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_robot_voice_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSMAIN: {
          if ("layout/activity_settings_main_0".equals(tag)) {
            return new ActivitySettingsMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_main is invalid. Received: " + tag);
        }
        // The one fragment layout follows the same tag rule as the activity layouts.
        case  LAYOUT_FRAGMENTPLANCONFIGDIALOG: {
          if ("layout/fragment_plan_config_dialog_0".equals(tag)) {
            return new FragmentPlanConfigDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plan_config_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Only ids the table does not know end up here. Every code the table can yield has a case
    // above, so a mapped id with a valid tag never falls through.
    return null;
  }

  /**
   * Overload for layouts whose root is several views; this mapper handles none, so it always
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: turns a tag such as "layout/activity_robot_help_0"
   * into R.layout.activity_robot_help.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gets 0, the value that means "no layout", without touching the HashMap.
    if (tag == null) {
      return 0;
    }
    // Any string outside the 27 keys, including one with the right layout name but another suffix,
    // gives null here and 0 below.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null test, so an unknown tag cannot cause a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a variable id into its name. Only id 0 is registered, so BR.click (2) or BR.vm (5), for
   * example, get null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Names the only other mapper to consult alongside this one: the base adapters
   * DataBinderMapperImpl. It is a different class despite sharing this simple name, hence the
   * fully qualified name.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance and list are built on every call; nothing is cached.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder, its table is built only when convertBrIdToString first touches it, under
   * Java's class-initialisation rules.
   */
  private static class InnerBrLookup {
    /**
     * Sized for the one entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Only _all is named; the other BR ids have no entry.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout table, built on the first getLayoutId call rather than when the
   * outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings compared in getDataBinder; values are the R.layout ids that
     * INTERNAL_LAYOUT_ID_LOOKUP is keyed by.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // Each key ends in _0 and must match the literal in the corresponding switch case letter for
      // letter, or getLayoutId and getDataBinder will disagree about the same view.
      sKeys.put("layout/activity_ai_recognition_0", R.layout.activity_ai_recognition);
      sKeys.put("layout/activity_ai_recognition_introduce_0", R.layout.activity_ai_recognition_introduce);
      sKeys.put("layout/activity_clean_record_0", R.layout.activity_clean_record);
      sKeys.put("layout/activity_clean_record_detail_0", R.layout.activity_clean_record_detail);
      sKeys.put("layout/activity_consumable_detail_0", R.layout.activity_consumable_detail);
      sKeys.put("layout/activity_consumables_0", R.layout.activity_consumables);
      sKeys.put("layout/activity_manual_control_0", R.layout.activity_manual_control);
      sKeys.put("layout/activity_more_setting_0", R.layout.activity_more_setting);
      sKeys.put("layout/activity_plan_add_0", R.layout.activity_plan_add);
      sKeys.put("layout/activity_plan_add_330_0", R.layout.activity_plan_add_330);
      sKeys.put("layout/activity_plan_add_clean_plan_0", R.layout.activity_plan_add_clean_plan);
      sKeys.put("layout/activity_plan_add_repeat_0", R.layout.activity_plan_add_repeat);
      sKeys.put("layout/activity_plans_0", R.layout.activity_plans);
      sKeys.put("layout/activity_plans_330_0", R.layout.activity_plans_330);
      sKeys.put("layout/activity_privacy_security_0", R.layout.activity_privacy_security);
      sKeys.put("layout/activity_privacy_security_permissions_0", R.layout.activity_privacy_security_permissions);
      sKeys.put("layout/activity_quiet_setting_0", R.layout.activity_quiet_setting);
      sKeys.put("layout/activity_robot_feedback_0", R.layout.activity_robot_feedback);
      sKeys.put("layout/activity_robot_help_0", R.layout.activity_robot_help);
      sKeys.put("layout/activity_robot_help_and_feedback_0", R.layout.activity_robot_help_and_feedback);
      sKeys.put("layout/activity_robot_help_detail_0", R.layout.activity_robot_help_detail);
      sKeys.put("layout/activity_robot_setting_0", R.layout.activity_robot_setting);
      sKeys.put("layout/activity_robot_setting_carpet_0", R.layout.activity_robot_setting_carpet);
      sKeys.put("layout/activity_robot_upgrade_0", R.layout.activity_robot_upgrade);
      sKeys.put("layout/activity_robot_voice_setting_0", R.layout.activity_robot_voice_setting);
      sKeys.put("layout/activity_settings_main_0", R.layout.activity_settings_main);
      sKeys.put("layout/fragment_plan_config_dialog_0", R.layout.fragment_plan_config_dialog);
    }
  }
}
