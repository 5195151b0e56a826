/*
 * Maps this module's four layouts to their binding classes in two steps. INTERNAL_LAYOUT_ID_LOOKUP
 * turns an incoming layoutId into a small local number. getDataBinder switches on that number,
 * checks the root view's tag and builds the matching BindingImpl. getLayoutId goes the other way,
 * from tag string to layoutId, through InnerLayoutIdLookup. Both tables and the tag strings in the
 * switch must list the same layouts.
 */
package com.quadanex.control;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadanex.control.databinding.ActivityControlMainBindingImpl;
import com.quadanex.control.databinding.ActivityCustomCleanSettingsBindingImpl;
import com.quadanex.control.databinding.ActivityCustomSortRoomBindingImpl;
import com.quadanex.control.databinding.FragmentCleanConfigDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYCONTROLMAIN = 1;

  private static final int LAYOUT_ACTIVITYCUSTOMCLEANSETTINGS = 2;

  private static final int LAYOUT_ACTIVITYCUSTOMSORTROOM = 3;

  private static final int LAYOUT_FRAGMENTCLEANCONFIGDIALOG = 4;

  /**
   * Capacity 4, one entry per layout; the static block fills it once, before any lookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_control_main, LAYOUT_ACTIVITYCONTROLMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_clean_settings, LAYOUT_ACTIVITYCUSTOMCLEANSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_sort_room, LAYOUT_ACTIVITYCUSTOMSORTROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clean_config_dialog, LAYOUT_FRAGMENTCLEANCONFIGDIALOG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layoutId from another module yields 0, so the method skips to return null and the
    // merged mapper can try the next mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is what ties a root view to its layout variant. A view without one cannot be
      // matched, so this throws rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONTROLMAIN: {
          // The tag must equal this _0 string exactly. Any other tag on a view inflated from this
          // layout makes the case throw IllegalArgumentException naming the tag received.
          if ("layout/activity_control_main_0".equals(tag)) {
            return new ActivityControlMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_control_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMCLEANSETTINGS: {
          if ("layout/activity_custom_clean_settings_0".equals(tag)) {
            return new ActivityCustomCleanSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_clean_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMSORTROOM: {
          if ("layout/activity_custom_sort_room_0".equals(tag)) {
            return new ActivityCustomSortRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_sort_room is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLEANCONFIGDIALOG: {
          if ("layout/fragment_clean_config_dialog_0".equals(tag)) {
            return new FragmentCleanConfigDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_clean_config_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Always null, because this mapper builds bindings only from a single root view.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0, the same "not found" value the switch above relies on.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 (_all) is registered; any other id, such as BR.vm (5), gives null from
    // SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The single dependency is the base-adapters mapper, which the merged mapper registers along
    // with this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so its table is built only when convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keys are root-view tags and values are the layoutIds the outer table maps, so the two tables
   * must stay in step.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_control_main_0", R.layout.activity_control_main);
      sKeys.put("layout/activity_custom_clean_settings_0", R.layout.activity_custom_clean_settings);
      sKeys.put("layout/activity_custom_sort_room_0", R.layout.activity_custom_sort_room);
      sKeys.put("layout/fragment_clean_config_dialog_0", R.layout.fragment_clean_config_dialog);
    }
  }
}
