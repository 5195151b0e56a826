/*
 * Resolves this module's ten layouts to their binding classes and back again. getDataBinder turns
 * an R.layout id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP, checks that the
 * inflated root carries the exact tag string for that layout, and builds the matching Impl, which
 * then maps its own views. getLayoutId runs the reverse lookup from tag string to R.layout id, and
 * convertBrIdToString turns BR ids into names. The layout ids, tag strings and local constants
 * must stay in step across the three tables, and collectDependencies adds the library's base
 * adapter mapper.
 */
package com.quadanex.mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadanex.mine.databinding.ActivityAppPrivacySecurityBindingImpl;
import com.quadanex.mine.databinding.ActivityAppPrivacySecurityPermissionsBindingImpl;
import com.quadanex.mine.databinding.ActivityAppPrivacySecurityPersonInfoBindingImpl;
import com.quadanex.mine.databinding.ActivityModifyPasswordBindingImpl;
import com.quadanex.mine.databinding.ActivityShareDeviceBindingImpl;
import com.quadanex.mine.databinding.ActivityShareDeviceAddBindingImpl;
import com.quadanex.mine.databinding.ActivityShareDeviceListBindingImpl;
import com.quadanex.mine.databinding.FragmentMineMainBindingImpl;
import com.quadanex.mine.databinding.FragmentShareDevicesBindingImpl;
import com.quadanex.mine.databinding.FragmentShareReceivesBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYAPPPRIVACYSECURITY = 1;

  private static final int LAYOUT_ACTIVITYAPPPRIVACYSECURITYPERMISSIONS = 2;

  private static final int LAYOUT_ACTIVITYAPPPRIVACYSECURITYPERSONINFO = 3;

  private static final int LAYOUT_ACTIVITYMODIFYPASSWORD = 4;

  private static final int LAYOUT_ACTIVITYSHAREDEVICE = 5;

  private static final int LAYOUT_ACTIVITYSHAREDEVICEADD = 6;

  private static final int LAYOUT_ACTIVITYSHAREDEVICELIST = 7;

  private static final int LAYOUT_FRAGMENTMINEMAIN = 8;

  private static final int LAYOUT_FRAGMENTSHAREDEVICES = 9;

  private static final int LAYOUT_FRAGMENTSHARERECEIVES = 10;

  /**
   * Sized for the ten entries added below; every R.layout id put here needs a case in
   * getDataBinder and a tag string in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_privacy_security, LAYOUT_ACTIVITYAPPPRIVACYSECURITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_privacy_security_permissions, LAYOUT_ACTIVITYAPPPRIVACYSECURITYPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_app_privacy_security_person_info, LAYOUT_ACTIVITYAPPPRIVACYSECURITYPERSONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_password, LAYOUT_ACTIVITYMODIFYPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_device, LAYOUT_ACTIVITYSHAREDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_device_add, LAYOUT_ACTIVITYSHAREDEVICEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_device_list, LAYOUT_ACTIVITYSHAREDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_main, LAYOUT_FRAGMENTMINEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_devices, LAYOUT_FRAGMENTSHAREDEVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_receives, LAYOUT_FRAGMENTSHARERECEIVES);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0 and falls through to the final return null, which tells the
    // caller this mapper does not handle that layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is required before any case runs; a root without one fails here with a
      // RuntimeException instead of producing a wrong binding.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own tag string and otherwise throws IllegalArgumentException
      // naming the layout and the tag received; for example, a fragment_mine_main root passed with
      // the activity_modify_password id reaches case 4 and throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAPPPRIVACYSECURITY: {
          if ("layout/activity_app_privacy_security_0".equals(tag)) {
            return new ActivityAppPrivacySecurityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_privacy_security is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPPRIVACYSECURITYPERMISSIONS: {
          if ("layout/activity_app_privacy_security_permissions_0".equals(tag)) {
            return new ActivityAppPrivacySecurityPermissionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_privacy_security_permissions is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPPRIVACYSECURITYPERSONINFO: {
          if ("layout/activity_app_privacy_security_person_info_0".equals(tag)) {
            return new ActivityAppPrivacySecurityPersonInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_privacy_security_person_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMODIFYPASSWORD: {
          if ("layout/activity_modify_password_0".equals(tag)) {
            return new ActivityModifyPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREDEVICE: {
          if ("layout/activity_share_device_0".equals(tag)) {
            return new ActivityShareDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREDEVICEADD: {
          if ("layout/activity_share_device_add_0".equals(tag)) {
            return new ActivityShareDeviceAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_device_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREDEVICELIST: {
          if ("layout/activity_share_device_list_0".equals(tag)) {
            return new ActivityShareDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINEMAIN: {
          if ("layout/fragment_mine_main_0".equals(tag)) {
            return new FragmentMineMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHAREDEVICES: {
          if ("layout/fragment_share_devices_0".equals(tag)) {
            return new FragmentShareDevicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_devices is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARERECEIVES: {
          if ("layout/fragment_share_receives_0".equals(tag)) {
            return new FragmentShareReceivesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_receives is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here is bound from several root views, so this overload always returns null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, the same value the layout lookup uses for a
    // missing key.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name here; every other id gives null from SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new base adapter mapper is created on every call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As nested holder classes, this class and InnerLayoutIdLookup build their static tables on
   * first access, not when DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings getDataBinder compares against and values are R.layout ids, so
     * this table inverts the tag check.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_app_privacy_security_0", R.layout.activity_app_privacy_security);
      sKeys.put("layout/activity_app_privacy_security_permissions_0", R.layout.activity_app_privacy_security_permissions);
      sKeys.put("layout/activity_app_privacy_security_person_info_0", R.layout.activity_app_privacy_security_person_info);
      sKeys.put("layout/activity_modify_password_0", R.layout.activity_modify_password);
      sKeys.put("layout/activity_share_device_0", R.layout.activity_share_device);
      sKeys.put("layout/activity_share_device_add_0", R.layout.activity_share_device_add);
      sKeys.put("layout/activity_share_device_list_0", R.layout.activity_share_device_list);
      sKeys.put("layout/fragment_mine_main_0", R.layout.fragment_mine_main);
      sKeys.put("layout/fragment_share_devices_0", R.layout.fragment_share_devices);
      sKeys.put("layout/fragment_share_receives_0", R.layout.fragment_share_receives);
    }
  }
}
