/*
 * Maps layout resource ids and root view tags to the binding classes for six screens, so the data
 * binding library can build the right binding when one of these layouts is inflated or bound.
 * getDataBinder turns the resource id into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the string that layout expects,
 * and then constructs the matching Impl. getLayoutId runs the other way, from tag string to
 * resource id. collectDependencies chains in the base adapters mapper so its bindings can also be
 * found. All tables are filled once in static initializers and only read after that.
 */
package com.quadanex.device;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadanex.device.databinding.ActivityCofigNetworkErrorBindingImpl;
import com.quadanex.device.databinding.ActivityConfigDeviceSelectBindingImpl;
import com.quadanex.device.databinding.ActivityConfigTipBindingImpl;
import com.quadanex.device.databinding.ActivityConnectDevHostPotBindingImpl;
import com.quadanex.device.databinding.ActivityConnectDeviceBindingImpl;
import com.quadanex.device.databinding.ActivityWifiConfigBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean that this mapper does not handle the layout.
   */
  private static final int LAYOUT_ACTIVITYCOFIGNETWORKERROR = 1;

  private static final int LAYOUT_ACTIVITYCONFIGDEVICESELECT = 2;

  private static final int LAYOUT_ACTIVITYCONFIGTIP = 3;

  private static final int LAYOUT_ACTIVITYCONNECTDEVHOSTPOT = 4;

  private static final int LAYOUT_ACTIVITYCONNECTDEVICE = 5;

  private static final int LAYOUT_ACTIVITYWIFICONFIG = 6;

  /**
   * Resource id to local constant, sized for the six entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cofig_network_error, LAYOUT_ACTIVITYCOFIGNETWORKERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_config_device_select, LAYOUT_ACTIVITYCONFIGDEVICESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_config_tip, LAYOUT_ACTIVITYCONFIGTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connect_dev_host_pot, LAYOUT_ACTIVITYCONNECTDEVHOSTPOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connect_device, LAYOUT_ACTIVITYCONNECTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_config, LAYOUT_ACTIVITYWIFICONFIG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id yields 0, skips the whole block and returns null, which leaves the
    // layout to any other mapper. For example, R.layout.activity_config_tip yields 3 and selects
    // the ConfigTip case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag throws before any case runs. A tag from another layout or variant reaches that
      // case's IllegalArgumentException, which reports the tag it received.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOFIGNETWORKERROR: {
          if ("layout/activity_cofig_network_error_0".equals(tag)) {
            return new ActivityCofigNetworkErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cofig_network_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIGDEVICESELECT: {
          if ("layout/activity_config_device_select_0".equals(tag)) {
            return new ActivityConfigDeviceSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_config_device_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIGTIP: {
          if ("layout/activity_config_tip_0".equals(tag)) {
            return new ActivityConfigTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_config_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECTDEVHOSTPOT: {
          if ("layout/activity_connect_dev_host_pot_0".equals(tag)) {
            return new ActivityConnectDevHostPotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect_dev_host_pot is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECTDEVICE: {
          if ("layout/activity_connect_device_0".equals(tag)) {
            return new ActivityConnectDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFICONFIG: {
          if ("layout/activity_wifi_config_0".equals(tag)) {
            return new ActivityWifiConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_config is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * The multi-root variant always returns null, so none of these layouts can be bound from an
   * array of views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, and an unknown tag also gives 0 because the
    // lookup result is null.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as "_all", so every other id gives SparseArray's null.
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

  /**
   * Kept in a nested holder class so the tag map is built only when getLayoutId first uses it,
   * because Java initializes a nested class on first access.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_cofig_network_error_0", R.layout.activity_cofig_network_error);
      sKeys.put("layout/activity_config_device_select_0", R.layout.activity_config_device_select);
      sKeys.put("layout/activity_config_tip_0", R.layout.activity_config_tip);
      sKeys.put("layout/activity_connect_dev_host_pot_0", R.layout.activity_connect_dev_host_pot);
      sKeys.put("layout/activity_connect_device_0", R.layout.activity_connect_device);
      sKeys.put("layout/activity_wifi_config_0", R.layout.activity_wifi_config);
    }
  }
}
