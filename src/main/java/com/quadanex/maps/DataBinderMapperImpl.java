/*
 * Turns an inflated layout root into its binding object, and answers the reverse lookups the data
 * binding runtime asks for. A layout resource id is first narrowed to a small local constant
 * through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag must then equal that layout's expected
 * string before the matching BindingImpl is built. getLayoutId maps in the other direction, from
 * tag string to resource id, and convertBrIdToString turns a variable id back into its name.
 * Layouts not registered here yield null or 0.
 */
package com.quadanex.maps;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadanex.maps.databinding.ActivityAreaSettingBindingImpl;
import com.quadanex.maps.databinding.ActivityMapCreateTipBindingImpl;
import com.quadanex.maps.databinding.ActivityMapDetailBindingImpl;
import com.quadanex.maps.databinding.ActivityMapListBindingImpl;
import com.quadanex.maps.databinding.ActivityWallSettingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean an unregistered layout.
   */
  private static final int LAYOUT_ACTIVITYAREASETTING = 1;

  private static final int LAYOUT_ACTIVITYMAPCREATETIP = 2;

  private static final int LAYOUT_ACTIVITYMAPDETAIL = 3;

  private static final int LAYOUT_ACTIVITYMAPLIST = 4;

  private static final int LAYOUT_ACTIVITYWALLSETTING = 5;

  /**
   * Keys are R.layout ids and values are the local constants; the capacity of 5 matches the five
   * entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_area_setting, LAYOUT_ACTIVITYAREASETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_create_tip, LAYOUT_ACTIVITYMAPCREATETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_detail, LAYOUT_ACTIVITYMAPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_list, LAYOUT_ACTIVITYMAPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wall_setting, LAYOUT_ACTIVITYWALLSETTING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layoutId not registered above comes back as 0, fails the check below, and the
    // method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A missing tag is rejected outright, while a present but different tag is rejected by its
      // layout's case below, with the received value in the message.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAREASETTING: {
          // Expected tags have the form layout/<name>_0; calling equals on the literal compares
          // any tag object without a cast.
          if ("layout/activity_area_setting_0".equals(tag)) {
            return new ActivityAreaSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_area_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPCREATETIP: {
          if ("layout/activity_map_create_tip_0".equals(tag)) {
            return new ActivityMapCreateTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_create_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPDETAIL: {
          if ("layout/activity_map_detail_0".equals(tag)) {
            return new ActivityMapDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPLIST: {
          if ("layout/activity_map_list_0".equals(tag)) {
            return new ActivityMapListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLSETTING: {
          if ("layout/activity_wall_setting_0".equals(tag)) {
            return new ActivityWallSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wall_setting is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Always returns null, so no layout here is bound from an array of root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0; for example "layout/activity_map_list_0" gives
    // R.layout.activity_map_list.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so 0 gives "_all" and any other id, such as BR.click (2), gives
    // null from the SparseArray.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The single dependency is the androidx base adapters mapper, and the list is sized for that
    // one entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The table sits in a nested class, so Java builds it only when convertBrIdToString first
   * touches sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string, and likewise built on first use by
   * getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_area_setting_0", R.layout.activity_area_setting);
      sKeys.put("layout/activity_map_create_tip_0", R.layout.activity_map_create_tip);
      sKeys.put("layout/activity_map_detail_0", R.layout.activity_map_detail);
      sKeys.put("layout/activity_map_list_0", R.layout.activity_map_list);
      sKeys.put("layout/activity_wall_setting_0", R.layout.activity_wall_setting);
    }
  }
}
